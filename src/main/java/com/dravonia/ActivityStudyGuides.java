/*
 * Shows one chapter's study guide as a series of HTML slides in a WebView, records which pages the
 * user has visited, and reports that progress to a server. On a first start it either takes a
 * guide handed over in the intent and fetches its content, or fetches the chapter's guide list and
 * then the content of the guide it keeps; a saved state instead restores the slides directly. The
 * content HTML is cut into slides by Jsoup, and the buttons, swipes and a separate list screen
 * move the shared index mCount. Button and list moves post the visited page through postscormdata
 * while online, or append it to an application-held offline string that the next post sends. The
 * post's reply rebuilds the segmented progress bar with the same blue and gray segment rules that
 * UpdateProgressBar uses for the guide's stored ranges.
 */
package com.dravonia;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoChaptersList;
import com.util.PojoStudyGuides;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Serves as the touch listener that turns swipes into slide changes, and as the network listener
 * whose two callbacks set mCheckNetworkStatus, which every button decides on before posting or
 * storing progress offline.
 */
public class ActivityStudyGuides extends FragmentActivity implements View.OnTouchListener,
        NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Width of one page on the progress bar in percent, 100 divided by mTotalPage; a 20 page guide
     * gives 5.0 per page.
     */
    Double mTotalDurationPercentage;
    /**
     * Page count of the guide, kept as a Double so that equals can compare it with the Double page
     * numbers in overallProgress (20.0 equals 20.0).
     */
    Double mTotalPage;
    private ApiResultCallback mCallbackStudyGuideContent;
    private ApiResultCallback mCallbackStudyGuideList;
    private ApiResultCallback mCallbackPostScorm;
    /**
     * Read from the intent; a value above 1 means the guide itself arrived in the intent, so
     * loading and retrying ask only for its content.
     */
    private int mCallFrom;
    private int mBrandId;
    private int mCertificationId;
    /**
     * Index into mListChapters of the chapter on screen; the heading shows it as mListIndex + 1.
     */
    private int mListIndex;
    private int mUserId;
    private String mUserName;
    private int mLanguageId;
    private int mCourseId;
    private int mCustomerCourseId;
    private int mProviderType;
    private int mObjectId;
    /**
     * Slide HTML, one entry per slide; the entry being shown gets a stylesheet link prefixed
     * before it is loaded.
     */
    private String[] mArray;
    private TextView mTextSlideCount;
    private WebView mWebViewStudyGuide;
    private ArrayList<PojoChaptersList> mListChapters;
    /**
     * Touch coordinates from ACTION_DOWN and ACTION_UP, compared in onTouch to detect a swipe.
     */
    private float mDownX, mDownY, mUpX, mUpY;
    private TextView mTitlePreviousPage;
    private ImageView mIconChapters;
    private ImageView mIconHome;
    private Intent mIntent;
    private LinearLayout mLayoutNextSlide, mLayoutPrevSlide, mListSlides;
    private TextView mTextNextSlide, mTextPrevSlide, mTextSlides;
    private TextView mTextCourseName, mTextPercentageComplete;
    /**
     * Percent complete as reported by the server; 100 draws the bar as one full segment and marks
     * every page visited.
     */
    private int mCompleted;
    private TextView mTextRetry;
    private LinearLayout mLayoutRetry;
    private View mLayoutProgress;
    private ProgressBar mProgressbar;
    private Button mBtnRetry;
    private PojoStudyGuides mPojo;
    private SharedPreferences mPref;
    private LongRunningOperationPost mLongTaskPostScorm;
    /**
     * Slide titles, the text of each slide's first h1, passed to the list screen; it stays null
     * until content is parsed, which onBackPressed checks before posting.
     */
    private ArrayList<String> mListStudyGuides;
    private String mObjectData;
    /**
     * Visited page ranges as a comma list of start,end pairs, for example "1,3,7,9,"; filled by
     * UpdateProgressBar and reread from preferences by postscormdata.
     */
    private String mObjectDataValue = "";
    private String mPojoObjectData = "";
    private String mFooter;
    /**
     * Minimum finger travel in pixels, on either axis, for onTouch to treat a gesture as a swipe.
     */
    private int mSwipeMinDistance = 80;
    private Tracker mTracker;
    private UILApplication mApplication;
    /**
     * Zero-based index of the slide on screen; UpdateProgressBar sets it to the end page of the
     * first stored range, which as an index is the page just after that range.
     */
    private int mCount = 0;
    /**
     * One entry per page, "1" for visited and "0" for not, handed to the list screen so it can
     * mark pages.
     */
    ArrayList<String> listChapterCheck;
    private String checkmutiplelistguide;
    private String mCheckSlide;
    /**
     * versionName and mDownloaded are the first two fields of every posted ObjectData; with these
     * values that prefix is "1,0,", four characters, the length SplitObjectData cuts from the
     * reply.
     */
    private int versionName = 1;
    private int mDownloaded = 0;
    private DownloadManager downloadManager;
    SharedPreferences.Editor editor;


    /**
     * Segment widths in percent for visited (blue) ranges and, below, for unvisited (gray) gaps,
     * rebuilt on every redraw.
     */
    List<Double> green = new ArrayList<>();
    List<Double> red = new ArrayList<>();
    private ProgressItem mProgressItem;
    private CustomProgressBar seekbar;
    private ArrayList<ProgressItem> progressItemList;
    /**
     * Flat list of page numbers start, end, start, end…, with mTotalPage appended when it is not
     * already the last entry, so the final gap reaches the end of the bar.
     */
    List<Double> overallProgress = new ArrayList<>();
    /**
     * Next page number to place into listChapterCheck while ranges are expanded.
     */
    int countervalue = 1;

    private ImageView mIconDownloadPDF;

    /**
     * Set only by networkAvailable and networkUnavailable; true means navigation posts progress,
     * false means it is kept in the offline string.
     */
    private Boolean mCheckNetworkStatus;
    private NetworkStateReceiver networkStateReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound, the receiver registered and all three callbacks built before any
        // loading starts, because the load branches at the end call into them.
        super.onCreate(savedInstanceState);

        mApplication = UILApplication.getInstance();
        // Clears offline ranges left by an earlier guide so they are not posted under this guide's
        // object id.
        mApplication.setmObjectDataValueNoNetwork("");

        // The "Login" preferences supply the user, course, language and provider values used in
        // every request.
        mPref = getSharedPreferences("Login", 0);
        setContentView(R.layout.page_studyguides);

        mPojo = new PojoStudyGuides();
        mWebViewStudyGuide = (WebView) findViewById(R.id.text_studyguide);
        mTextSlideCount = (TextView) findViewById(R.id.text_slidecount);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        mTitlePreviousPage.setText(getResources().getString(R.string.title_studyguides));
        mIconChapters = (ImageView) findViewById(R.id.icon_chapters);
        mIconHome = (ImageView) findViewById(R.id.icon_home);
        mIconDownloadPDF = (ImageView) findViewById(R.id.icon_download);
        mIntent = getIntent();

        //implementation of CustomSeekBar
        seekbar = (CustomProgressBar)findViewById(R.id.seekBar0);
        // The thumb is made fully transparent so the bar reads as a display of segments rather
        // than a control.
        seekbar.getThumb().mutate().setAlpha(0);
        mTextPercentageComplete = (TextView)findViewById(R.id.text_percentagecomplete);

        // Footer HTML appended under every slide by splitintoslidesByDiv when it is present.
        mFooter = mIntent.getStringExtra("Footer");
        mCourseId = mPref.getInt("CourseId", 0);
        mUserId = mPref.getInt("UserId", 0);
        mCustomerCourseId = mPref.getInt("customerCourseId", 0);
        mUserName = mPref.getString("UserName", "");
        mLanguageId = mPref.getInt("Course_LanguageId", 1);
        mProviderType = mPref.getInt("ProviderType", 0);

        mLayoutProgress = (View) findViewById(R.id.layout_progressinfo);
        mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
        mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
        mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
        mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);

        /**
         * Enabling JS, if javascript blocked
         */
        mWebViewStudyGuide.getSettings().setLoadsImagesAutomatically(true);
        // Slides are laid out to the screen width rather than a wide viewport, and JavaScript
        // inside the slide HTML is allowed to run.
        mWebViewStudyGuide.getSettings().setUseWideViewPort(false);
        mWebViewStudyGuide.getSettings().setJavaScriptEnabled(true);

        mLayoutNextSlide = (LinearLayout) findViewById(R.id.slide_next);
        mLayoutPrevSlide = (LinearLayout) findViewById(R.id.slide_prev);
        mListSlides = (LinearLayout) findViewById(R.id.slides);
        mTextNextSlide = (TextView) findViewById(R.id.text_slidenext);
        mTextPrevSlide = (TextView) findViewById(R.id.text_slideprev);
        mTextSlides = (TextView) findViewById(R.id.text_slides);

        // All navigation starts grey and disabled; splitintoslidesByDiv or the restore branch
        // enable it once slides exist.
        mTextNextSlide.setTextColor(Color.parseColor("#b3b3b3"));
        mTextPrevSlide.setTextColor(Color.parseColor("#b3b3b3"));
        mTextSlides.setTextColor(Color.parseColor("#b3b3b3"));
        mLayoutPrevSlide.setEnabled(false);
        mListSlides.setEnabled(false);
        mLayoutNextSlide.setEnabled(false);


        // The receiver reports connectivity changes through networkAvailable and
        // networkUnavailable; onDestroy unregisters it.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mTextCourseName = (TextView) findViewById(R.id.text_courseName);

        mTracker = ((UILApplication) getApplication()).getTracker(
                UILApplication.TrackerName.APP_TRACKER);
        // Records one screen view for analytics each time the screen is created.
        mTracker.setScreenName("Study Guides Slides");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        listChapterCheck = new ArrayList();

        // Runs when the progress post finishes. On 200 it clears the offline string, since its
        // pages have now been sent, and redraws the bar from the reply's ObjectData and
        // ObjectCompleted; whatever the code, it then moves the slide as mCheckSlide asks, so with
        // the network up a button moves the slide only after the reply arrives.
        mCallbackPostScorm = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int responseCode) {

                if (responseCode == 200) {
                    try {

                        // The offline ranges were included in the post just answered, so keeping
                        // them would send them again.
                        if(!mApplication.getmObjectDataValueNoNetwork().equals(""))
                        {
                            mApplication.setmObjectDataValueNoNetwork("");
                        }

                        JSONObject jsonobject = new JSONObject(result);

                        // The segment lists are started empty so this redraw does not add to
                        // widths from the last one.
                        progressItemList = new ArrayList<ProgressItem>();
                        green = new ArrayList<>();
                        red = new ArrayList<>();

                        mObjectData = jsonobject.getString("ObjectData");
                        mCompleted = jsonobject.getInt("ObjectCompleted");

                        mTextPercentageComplete.setText(mCompleted + getResources().getString(R.string.text_percentagecomplete));

                        // Refills overallProgress with the reply's page numbers and stores them in
                        // preferences for the next post.
                        SplitObjectData(mObjectData);

                        // For a 20 page guide with ranges 1-3 and 7-9 the list becomes
                        // [1,3,7,9,20], so the last gap runs to the end.
                        if (!overallProgress.get(overallProgress.size() - 1).equals(mTotalPage)) {
                            overallProgress.add(mTotalPage);
                        }

                        // With 20 pages each page is 5.0 percent of the bar.
                        mTotalDurationPercentage = 100.00 / mTotalPage;

                       // A complete guide is drawn as one full segment in the header colour, and
                       // one "1" is appended per page.
                       if(mCompleted == 100){
                            progressItemList = new ArrayList<ProgressItem>();

                            mProgressItem = new ProgressItem();

                            mProgressItem.progressItemPercentage = 100;
                            mProgressItem.color = R.color.color_headerbackground;
                            progressItemList.add(mProgressItem);
                            seekbar.initData(progressItemList);
                            seekbar.invalidate();

                            mTextPercentageComplete.setTextColor(ContextCompat.getColor(ActivityStudyGuides.this,R.color.color_xsmall_green));
                            for (int i = 0; i < mTotalPage; i++) {
                                listChapterCheck.add("1");
                            }

                        }

                        else if (overallProgress.get(0) == 1) {
                            int inc = 0;
                            int inc1 = 0;
                            // The loop stops one short of the end because every step reads the
                            // next entry.
                            for (int i = 0; i < overallProgress.size() - 1; i++) {

                                mProgressItem = new ProgressItem();
                                if (i != 0 && i % 2 != 0) {

                                    // A gap that ends at the last page: when the last two entries
                                    // are equal the final range is one page at mTotalPage, so the
                                    // gap leaves out that page; [1,3,20,20] gives 15,
                                    // (20-3-1)*5=80 and then 5.
                                    if (overallProgress.get(i + 1).equals(mTotalPage)) {
                                        if (overallProgress.get(overallProgress.size() - 1).equals(overallProgress.get(overallProgress.size() - 2))) {
                                            red.add(((overallProgress.get(i + 1) - overallProgress.get(i) - 1) * mTotalDurationPercentage));
                                        } else {
                                            red.add(((overallProgress.get(i + 1) - overallProgress.get(i)) * mTotalDurationPercentage));
                                        }
                                        mProgressItem.progressItemPercentage = red.get(inc);
                                        mProgressItem.color = R.color.grayprogress;
                                    } else {
                                        red.add(((overallProgress.get(i + 1) - overallProgress.get(i) - 1) * mTotalDurationPercentage));
                                        mProgressItem.progressItemPercentage = red.get(inc);
                                        mProgressItem.color = R.color.grayprogress;
                                    }
                                    inc = inc + 1;

                                } else {
                                    // A range whose start and end are the same page is one page
                                    // wide.
                                    if (overallProgress.get(i).equals(overallProgress.get(i + 1))) {

                                        green.add(1 * mTotalDurationPercentage);
                                        mProgressItem.progressItemPercentage = green.get(inc1);
                                        mProgressItem.color = R.color.blueprogress;
                                    } else {
                                        // Both ends count, so pages 7 to 9 make three pages, 15
                                        // percent at 5.0 per page.
                                        green.add((overallProgress.get(i + 1) - overallProgress.get(i) + 1) * mTotalDurationPercentage);
                                        mProgressItem.progressItemPercentage = green.get(inc1);
                                        mProgressItem.color = R.color.blueprogress;
                                    }


                                    inc1 = inc1 + 1;
                                }

                                // The bar is given the list so far after each segment, so the last
                                // pass draws every segment.
                                progressItemList.add(mProgressItem);
                                seekbar.initData(progressItemList);
                                seekbar.invalidate();
                            }
                        }
                      else {
                            int inc1 = 0;
                            int inc = 0;
                            for (int i = 0; i < overallProgress.size(); i++) {
                                mProgressItem = new ProgressItem();
                                if (i != 0 && i % 2 != 0) {


                                    // Equal neighbours mean a one-page range, drawn one page wide
                                    // instead of zero.
                                    if (overallProgress.get(i) - overallProgress.get(i - 1) == 0) {
                                        green.add(1 * mTotalDurationPercentage);
                                        mProgressItem.progressItemPercentage = green.get(inc1);
                                        mProgressItem.color = R.color.blueprogress;

                                    } else {
                                        green.add((overallProgress.get(i) - overallProgress.get(i - 1)) * mTotalDurationPercentage);
                                        mProgressItem.progressItemPercentage = green.get(inc1);
                                        mProgressItem.color = R.color.blueprogress;
                                    }
                                    inc1 = inc1 + 1;
                                } else {
                                    if (i == 0) {
                                        red.add(overallProgress.get(i) * mTotalDurationPercentage);
                                    } else {
                                        red.add((overallProgress.get(i) - overallProgress.get(i - 1)) * mTotalDurationPercentage);
                                    }
                                    mProgressItem.progressItemPercentage = red.get(inc);
                                    mProgressItem.color = R.color.grayprogress;

                                    inc = inc + 1;
                                }
                                progressItemList.add(mProgressItem);
                                seekbar.initData(progressItemList);
                                seekbar.invalidate();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Only "Next" and "Previous" move the slide; the list button sets an empty value
                // and networkAvailable sets "GotNetwork", so those posts leave the slide where it
                // is.
                if (mCheckSlide.equals("Next")) {
                    showNextSlide();
                }
                if (mCheckSlide.equals("Previous")) {
                    showPreviousSlide();
                }

            }
        };




        // Handles the guide content reply: a result of "error" shows the no-network message, any
        // other non-200 code a generic error, and 200 reads Content, completion and object id,
        // wires the download icon, and cuts the content into slides.
        mCallbackStudyGuideContent = new ApiResultCallback() {

            @Override
            public void getResult_Callback(String result, int responseCode) {


                if (result.equals("error")) {

                    showRetry("No Network Connection");

                } else if (responseCode != 200) {
                    showRetry("Error occurred");

                } else if (responseCode == 200) {
                    try {
                        JSONObject jsonobject = new JSONObject(result);
                        String content = jsonobject.getString("Content");
                        // A separate try so that a missing Completed or ObjectId field still lets
                        // the slides below be built.
                        try{
                            mPojo.setCompleted(jsonobject.getInt("Completed"));
                            mPojo.setObjectId(jsonobject.getInt("ObjectId"));
                            mObjectId = jsonobject.getInt("ObjectId");

                            // The download icon is wired only once content has arrived, because it
                            // uses the guide's PDFFileUrl and title.
                            mIconDownloadPDF.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try {

                                        // Uri.encode leaves the listed characters alone, so the
                                        // URL's own separators such as "/", ":" and "?" survive
                                        // while characters like spaces are percent-encoded.
                                        long downloading = DownloadData(Uri.parse(Uri.encode(mPojo.getPDFFileUrl(), "@#&=*+-_.,:!?()/~'%")), view);
                                        Check_Image_Status(downloading);



                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                                // Looks up the download just queued by its id and, if the
                                // DownloadManager has a row for it, reads that row.
                                private void Check_Image_Status(long downloading) {
                                    DownloadManager.Query querydownload = new DownloadManager.Query();
                                    querydownload.setFilterById(downloading);
                                    Cursor cursor = downloadManager.query(querydownload);
                                    if (cursor.moveToFirst()) {
                                        DownloadStatus(cursor, downloading);
                                    }
                                }

                                // Reads the status, reason and local file name columns from the
                                // download row the cursor points at.
                                private void DownloadStatus(Cursor cursor, long DownloadId) {


                                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                                    int status = cursor.getInt(columnIndex);
                                    int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                                    int reason = cursor.getInt(columnReason);
                                    int fileNameIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);


                                    String downloadFileLocalUri = cursor.getString(fileNameIndex);


                                }

                                // Builds and queues a DownloadManager request titled with the
                                // guide name, shown in the Downloads UI and with a notification on
                                // completion; it returns the download id that Check_Image_Status
                                // queries.
                                private long DownloadData(Uri Download_Uri, View v) {
                                    long downloadReference;

                                    // Create request for android download manager
                                    downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                                    //Setting title of request
                                    DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                                    request.setTitle(mPojo.getTitle());
                                    request.setDescription("Downloading Attachment....");


                                    // Only a view with the downloadpdf id gets a fixed file name
                                    // in the app's external Downloads folder; other views leave
                                    // the destination to the DownloadManager.
                                    if (v.getId() == R.id.downloadpdf) {
                                        request.setDestinationInExternalFilesDir(getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, "AndroidTutorialPoint" + ".pdf");
                                    }

                                    request.setVisibleInDownloadsUi(true);
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                                    downloadReference = downloadManager.enqueue(request);




                                    return downloadReference;
                                }

                            });


                        } catch(Exception e){
                            e.printStackTrace();
                        }

                        splitintoslidesByDiv(content);


                    } catch (Exception e) {
                        e.printStackTrace();
                        showRetry("Error occurred");
                    }
                }
            }
        };

        // Handles the chapter's guide list: the same error messages as the content reply, a
        // no-data message for an empty array, and otherwise the guide data and progress followed
        // by a content request.
        mCallbackStudyGuideList = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int responseCode) {

                if (result.equals("error")) {
                    showRetry("No Network Connection");

                } else if (responseCode != 200) {
                    showRetry("Error occurred");

                } else if (responseCode == 200) {
                    try {

                        JSONArray jsonarray = new JSONArray(result);

                        if (jsonarray.length() == 0) {
                            showRetry(getResources().getString(R.string.alert_nodatafound));
                        } else {
                            int count = 0;
                            // Each element overwrites mPojo, so only the last guide in the array
                            // is the one that gets loaded. UpdateProgressBar runs for every element,
                            // each call replacing the progress of the one before.
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                mPojo.setTitle(jsonobject.getString("Name"));
                                mPojo.setObjectId(jsonobject.getInt("ObjectId"));
                                mObjectId = jsonobject.getInt("ObjectId");
                                mPojo.setObjectCount(jsonobject.getInt("ObjectCount"));
                                mPojo.setObjectData(jsonobject.getString("ObjectData"));
                                mPojo.setCompleted(jsonobject.getInt("Completed"));
                                mPojo.setId(jsonobject.getInt("Id"));
                                mPojo.setPDFFileUrl(jsonobject.getString("PDFFileUrl"));


                                // mTotalPage must be set before UpdateProgressBar, which sizes the
                                // bar and listChapterCheck from it.
                                mTotalPage = (double) mPojo.getObjectCount();
                                mCompleted = mPojo.getCompleted();

                                UpdateProgressBar(jsonobject.getString("ObjectData"), mCompleted);

                                count++;
                            }

                            // The content request uses mPojo's Id, which after the loop is the
                            // last guide's.
                            if (count > 0) {
                                retry_forStudyGuideContent();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showRetry("Error occurred");
                    }
                }
            }
        };

        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guide handed over by the list of guides (CallFrom above 1) asks for its own content again
                if (mCallFrom > 1) {
                    retry_forStudyGuideContent();
                } else {
                    retry_forStudyGuideList();
                }

            }
        });

        // Restoring from a saved state skips all network loading. mArray already holds the slide
        // HTML, and mCount is rewound by one because showNextSlide below advances it again. A state
        // saved before the slides came holds none, so the screen then loads as on a first start.
        if (savedInstanceState != null && savedInstanceState.getStringArray("Array_Guides") != null) {
            mCallFrom = savedInstanceState.getInt("CallFrom");
            mBrandId = savedInstanceState.getInt("BrandId");
            mCertificationId = savedInstanceState.getInt("CertificationId");
            mObjectId= savedInstanceState.getInt("ObjectId");
            mPojo = (PojoStudyGuides) savedInstanceState.getSerializable("StudyGuide");
            mTotalPage = (double) mPojo.getObjectCount();
            mListIndex = savedInstanceState.getInt("List_Index");
            mListChapters = (ArrayList<PojoChaptersList>) savedInstanceState.getSerializable("list_chapterlist");
            // The heading numbers chapters from 1, so index 0 shows as "1. " followed by the area
            // title.
            mTextCourseName.setText((mListIndex + 1) + ". " + mListChapters.get(mListIndex).getAreaTitle());
            mArray = savedInstanceState.getStringArray("Array_Guides");
            mCount = savedInstanceState.getInt("Count") - 1;
            // The label is rewritten by showNextSlide below once it moves to the saved slide.
            mTextSlideCount.setText((mCount + 1) + " " + getResources().getString(R.string.text_of) + " " + mArray.length);
            if (mArray.length > 0) {
                mListStudyGuides = savedInstanceState.getStringArrayList("List_StudyGuides");
                // mCount is the saved index minus one, so 0 or more means the saved slide is the
                // second or later and Previous can be used.
                if (mCount >= 0) {
                    mTextPrevSlide.setTextColor(Color.parseColor("#0055af"));
                    mLayoutPrevSlide.setEnabled(true);
                }
                // With 5 slides, a saved index of 3 leaves mCount at 2, below 3, so Next is
                // enabled; a saved index of 4, the last slide, leaves it off.
                if (mCount < mArray.length - 2) {
                    mTextNextSlide.setTextColor(Color.parseColor("#0055af"));
                    mLayoutNextSlide.setEnabled(true);
                }
                mTextSlides.setTextColor(Color.parseColor("#0055af"));
                mListSlides.setEnabled(true);

                showNextSlide();
                showListView();

            }
        } else {

            // Fresh start: ids come from the intent and preferences, and the intent must carry the
            // chapter list with a valid List_Index.
            mCallFrom = mIntent.getIntExtra("CallFrom", 0);
            mBrandId = mPref.getInt("BrandId", 0);
            checkmutiplelistguide = mIntent.getStringExtra("mutiple_studyguidelist");
            mCertificationId = mPref.getInt("CertificationId", 0);
            mListIndex = mIntent.getIntExtra("List_Index", 0);
            mListChapters = (ArrayList<PojoChaptersList>) mIntent.getSerializableExtra("list_chapterlist");
            mTextCourseName.setText((mListIndex + 1) + ". " + mListChapters.get(mListIndex).getAreaTitle());

            /**
             *     List guide List_StudyGuides is from PojoStudyGuides
             */
            if (mCallFrom > 1) {
                mPojo = (PojoStudyGuides) mIntent.getSerializableExtra("List_StudyGuides");
                mPojoObjectData = mPojo.getObjectData();
                mTotalPage = (double) mPojo.getObjectCount();
                mCompleted = mPojo.getCompleted();
                // Draws the bar from the guide's stored ranges before its content arrives, which
                // also sets the slide to resume at.
                UpdateProgressBar(mPojoObjectData, mCompleted);
                retry_forStudyGuideContent();
            } else {
                //To Reset the progress value to 0 when user select the New Chapter in a Course.

                progressItemList = new ArrayList<ProgressItem>();
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = 0;
                mProgressItem.color = R.color.grayprogress;
                progressItemList.add(mProgressItem);
                seekbar.initData(progressItemList);
                seekbar.invalidate();

                retry_forStudyGuideList();
            }
        }

        // The chapters icon is hidden on this screen.
        mIconChapters.setVisibility(View.GONE);
        mIconHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Provider type 4 returns to HomePage, reusing the existing instance and clearing
                // activities above it; every other type starts ActivityClp in a fresh task marked
                // as coming from the home page.
                if (mProviderType == 4) {
                    Intent intent = new Intent(ActivityStudyGuides.this, HomePage.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right);
                } else {
                    Intent intent = new Intent(ActivityStudyGuides.this, ActivityClp.class);
                    intent.putExtra("FromScreen", "HomePage");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right);
                }
            }
        });

        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mLayoutNextSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read by the post callback, which moves the slide once the server replies.
                mCheckSlide = "Next";

                // The analytics label joins user, provider, course, chapter heading and list
                // button text into one string.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Study Guide")
                        .setAction("Next Slide")
                        .setLabel(mUserName + mPref.getString("ProviderName", "") + mPref.getString("CourseName", "") + mTextCourseName.getText().toString() + mTextSlides.getText().toString())
                        .build());

                // Online the slide moves in the post callback; offline the page is stored and the
                // slide moves at once.
                if (mCheckNetworkStatus) {

                    postscormdata();

                }
                else {
                    /**
                     *   Keep the visited slide until the network is back
                     */
                    AddObjectDataValueToNoNetwork();
                    showNextSlide();
                }
            }
        });

        mLayoutPrevSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read by the post callback to move back one slide after the reply.
                mCheckSlide = "Previous";

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Study Guide")
                        .setAction("Previous Slide")
                        .setLabel(mUserName + mPref.getString("ProviderName", "") + mPref.getString("CourseName", "") + mTextCourseName.getText().toString() + mTextSlides.getText().toString())
                        .build());

                if (mCheckNetworkStatus) {
                    postscormdata();

                } else {
                    /**
                     *   Keep the visited slide until the network is back
                     */
                    AddObjectDataValueToNoNetwork();
                    showPreviousSlide();
                }
            }
        });

        mListSlides.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty so the post callback leaves the slide alone while the list screen opens.
                mCheckSlide = "";
                if (mCheckNetworkStatus) {
                    postscormdata();
                } else {
                    /**
                     *   Keep the visited slide until the network is back
                     */
                    AddObjectDataValueToNoNetwork();
                }
                // The list screen gets the slide titles, the visited flags and the current index;
                // its choice returns through onActivityResult under request code 2.
                Intent intent = new Intent(ActivityStudyGuides.this, ActivityListOfStudyGuides.class);
                intent.putExtra("List_StudyGuides", mListStudyGuides);
                intent.putExtra("List_ChapterCheck", listChapterCheck);
                intent.putExtra("Current_Index", mCount);
                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.slider1,
                        R.anim.slider2);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper.onAttach before the activity reads any
        // resources, so strings come from the selected language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Records the current page as a one-page range "p,p" in the application's offline string. The
     * first call starts from the stored ranges so a later post carries them too; "1,3," with
     * mCount 4 gives "1,3,5,5", and a further call at mCount 5 gives "1,3,5,5,6,6".
     */
    private void AddObjectDataValueToNoNetwork() {

        if(mApplication.getmObjectDataValueNoNetwork().equals("")){

            if(mObjectDataValue.equals("")){
                mApplication.setmObjectDataValueNoNetwork((mCount+1) + "," + (mCount+1));
            }else{
                // Stored ranges normally end with a comma, so no second comma is added before the
                // new pair.
                if (String.valueOf(mObjectDataValue.charAt(mObjectDataValue.length() - 1)).equals(",")) {
                    mApplication.setmObjectDataValueNoNetwork(mObjectDataValue + (mCount + 1) + "," + (mCount + 1));
                } else {
                    mApplication.setmObjectDataValueNoNetwork(mObjectDataValue + "," + (mCount + 1) + "," + (mCount + 1));
                }
            }

        }else{
            // Later offline pages are appended with a separating comma.
            mApplication.setmObjectDataValueNoNetwork(mApplication.getmObjectDataValueNoNetwork() + "," + (mCount+1) + "," + (mCount+1));
        }
    }


    /**
     * This rebuilds the bar from ObjectData, a JSON array of {start,end} page ranges, and fills
     * listChapterCheck with one "1" or "0" per page. Each call starts the lists, the stored ranges
     * and the resume point afresh, so only the guide of the last call is drawn and posted.
     */
    private void UpdateProgressBar(String objectDatavalue, int objectcompleted) {
        // Every list, the stored range text, the page counter and the resume index are reset so
        // nothing from an earlier guide carries over.
        overallProgress = new ArrayList<>();
        green = new ArrayList<>();
        red = new ArrayList<>();
        listChapterCheck = new ArrayList();
        mObjectDataValue = "";
        countervalue = 1;
        mCount = 0;

        try {
            mTextPercentageComplete.setText(objectcompleted+getResources().getString(R.string.text_percentagecomplete));
            // A complete guide skips the ranges and fills listChapterCheck with one "1" per page.
            if(objectcompleted == 100){
                progressItemList = new ArrayList<ProgressItem>();

                mProgressItem = new ProgressItem();


                mProgressItem.progressItemPercentage = 100;
                mProgressItem.color = R.color.color_headerbackground;
                progressItemList.add(mProgressItem);
                seekbar.initData(progressItemList);
                seekbar.invalidate();

                mTextPercentageComplete.setTextColor(ContextCompat.getColor(ActivityStudyGuides.this,R.color.color_xsmall_green));
                for (int i = 0; i < mTotalPage; i++) {
                    listChapterCheck.add("1");
                }

            } else if (!objectDatavalue.equals("null")) {

                JSONArray jsonarray = new JSONArray(objectDatavalue);
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // Each range adds its start and end to overallProgress and to
                        // mObjectDataValue with a trailing comma, so ranges 1-3 and 7-9 give
                        // "1,3,7,9,".
                        overallProgress.add(Double.valueOf(jsonobject.getString("start")));
                        mObjectDataValue = mObjectDataValue + jsonobject.getString("start") + ",";
                        overallProgress.add(Double.valueOf(jsonobject.getString("end")));
                        mObjectDataValue = mObjectDataValue + jsonobject.getString("end") + ",";
                        int start = Integer.parseInt(jsonobject.getString("start"));
                        int end = Integer.parseInt(jsonobject.getString("end"));
                        // The first range's end becomes the index to open at; after pages 1 to 3,
                        // mCount is 3, which is page 4.
                        if (i == 0) {
                            mCount = end;
                        }

                        // Gaps are filled with "0" only once a range has moved countervalue past
                        // 1. Ranges 1-3 and 7-9 give 1,1,1 then 0,0,0 then 1,1,1, leaving
                        // countervalue at 10.
                        if (countervalue != 1) {
                            while (countervalue < start) {
                                listChapterCheck.add("0");
                                countervalue = countervalue + 1;
                            }
                        }

                        // Both ends are included, so a range from 7 to 9 adds three "1" entries.
                        while (start <= end) {
                            listChapterCheck.add("1");
                            countervalue = countervalue + 1;
                            start = start + 1;
                        }
                    }

                    // postscormdata reads this stored text back and appends the current page to
                    // it.
                    editor = mPref.edit();
                    editor.putString("mObjectDataValue_studyguide", mObjectDataValue);
                    editor.apply();

                    // Pads listChapterCheck with "0" up to the page count; the ranges above with
                    // 20 pages give nine entries and then eleven zeros.
                    if (listChapterCheck.size() != mTotalPage) {
                        int valuess = listChapterCheck.size();
                        while (valuess < mTotalPage) {
                            listChapterCheck.add("0");
                            valuess++;
                        }
                    }

                    // Same ending rule as in the post callback: the last page is appended unless a
                    // range already ends there.
                    if (!overallProgress.get(overallProgress.size() - 1).equals(mTotalPage)) {
                        overallProgress.add(mTotalPage);
                    }

                    mTotalDurationPercentage = 100.00 / mTotalPage;

                    progressItemList = new ArrayList<ProgressItem>();
                    // Same segment rules as the post callback, for ranges starting at page 1.
                    if (overallProgress.get(0) == 1) {
                        int x = 0;
                        int y = 0;
                        for (int i = 0; i < overallProgress.size() - 1; i++) {

                            mProgressItem = new ProgressItem();
                            if (i != 0 && i % 2 != 0) {

                                if (overallProgress.get(i + 1).equals(mTotalPage)) {
                                    if (overallProgress.get(overallProgress.size() - 1).equals(overallProgress.get(overallProgress.size() - 2))) {
                                        red.add(((overallProgress.get(i + 1) - overallProgress.get(i) - 1) * mTotalDurationPercentage));
                                    } else {
                                        red.add(((overallProgress.get(i + 1) - overallProgress.get(i)) * mTotalDurationPercentage));
                                    }
                                    mProgressItem.progressItemPercentage = red.get(x);
                                    mProgressItem.color = R.color.grayprogress;
                                } else {
                                    red.add(((overallProgress.get(i + 1) - overallProgress.get(i) - 1) * mTotalDurationPercentage));
                                    mProgressItem.progressItemPercentage = red.get(x);
                                    mProgressItem.color = R.color.grayprogress;
                                }
                                x = x + 1;

                            } else {
                                if (overallProgress.get(i).equals(overallProgress.get(i + 1))) {

                                    green.add(1 * mTotalDurationPercentage);
                                    mProgressItem.progressItemPercentage = green.get(y);
                                    mProgressItem.color = R.color.blueprogress;
                                } else {
                                    green.add((overallProgress.get(i + 1) - overallProgress.get(i) + 1) * mTotalDurationPercentage);
                                    mProgressItem.progressItemPercentage = green.get(y);
                                    mProgressItem.color = R.color.blueprogress;
                                }


                                y = y + 1;
                            }

                            progressItemList.add(mProgressItem);
                            seekbar.initData(progressItemList);
                            seekbar.invalidate();
                        }
                    }

                    else {
                        int inc1 = 0;
                        int inc = 0;
                        for (int i = 0; i < overallProgress.size(); i++) {

                            mProgressItem = new ProgressItem();

                            if (i != 0 && i % 2 != 0) {


                                if (overallProgress.get(i) - overallProgress.get(i - 1) == 0) {
                                    green.add(1 * mTotalDurationPercentage);

                                    mProgressItem.progressItemPercentage = green.get(inc1);
                                    mProgressItem.color = R.color.blueprogress;

                                } else {
                                    green.add((overallProgress.get(i) - overallProgress.get(i - 1)) * mTotalDurationPercentage);
                                    mProgressItem.progressItemPercentage = green.get(inc1);
                                    mProgressItem.color = R.color.blueprogress;
                                }
                                inc1 = inc1 + 1;
                            } else {
                                if (i == 0) {
                                    red.add(overallProgress.get(i) * mTotalDurationPercentage);
                                } else {
                                    red.add((overallProgress.get(i) - overallProgress.get(i - 1)) * mTotalDurationPercentage);
                                }

                                mProgressItem.progressItemPercentage = red.get(inc);
                                mProgressItem.color = R.color.grayprogress;


                                inc = inc + 1;

                            }

                            progressItemList.add(mProgressItem);
                            seekbar.initData(progressItemList);
                            seekbar.invalidate();
                        }
                    }

                } else {

                    progressItemList = new ArrayList<ProgressItem>();

                    mProgressItem = new ProgressItem();


                    mProgressItem.progressItemPercentage = 0;
                    mProgressItem.color = R.color.grayprogress;
                    progressItemList.add(mProgressItem);
                    seekbar.initData(progressItemList);
                    seekbar.invalidate();

                    editor = mPref.edit();
                    editor.putString("mObjectDataValue_studyguide", "");
                    editor.apply();
                    if (mTotalPage != 0) {
                        for (int i = 0; i < mTotalPage; i++) {
                            listChapterCheck.add("0");
                        }
                    } else {
                        listChapterCheck.add("0");
                    }
                }

            } else {

                progressItemList = new ArrayList<ProgressItem>();

                mProgressItem = new ProgressItem();

                mProgressItem.progressItemPercentage = 0;
                mProgressItem.color = R.color.grayprogress;
                progressItemList.add(mProgressItem);
                seekbar.initData(progressItemList);
                seekbar.invalidate();

                editor = mPref.edit();
                editor.putString("mObjectDataValue_studyguide", "");
                editor.apply();
                if (mTotalPage != 0) {
                    for (int j = 0; j < mTotalPage; j++) {
                        listChapterCheck.add("0");
                    }
                } else {
                    listChapterCheck.add("0");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Cuts the first four characters, the version and download prefix, splits the rest on commas
     * into overallProgress, and stores it with a trailing comma for the next post. "1,0,1,3,5,5"
     * becomes [1,3,5,5] and is stored as "1,3,5,5,".
     */
    private void SplitObjectData(String string) {
        String strings = string.substring(4);
        String[] items = strings.split(",");
        overallProgress = new ArrayList();

        for (String str2 : items) {
            overallProgress.add(Double.valueOf(str2));
        }
        String objectDataValue = strings + ",";
        editor = mPref.edit();
        editor.putString("mObjectDataValue_studyguide", objectDataValue);
        editor.apply();
    }

    /**
     * Sends the course, chapter, object and completion fields plus ObjectData, built from the
     * stored ranges with the current page appended and prefixed with version and download values.
     * Any post still pending is cancelled first so only the latest reply moves the slide.
     */
    protected void postscormdata() {

        if (mLongTaskPostScorm != null)
            mLongTaskPostScorm.cancel(true);

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

        nameValuePairs.add(new BasicNameValuePair("CustomerCourseId", mPref.getInt("customerCourseId", 0) + ""));

        nameValuePairs.add(new BasicNameValuePair("CustId", mPref.getInt("UserId", 0) + ""));

        nameValuePairs.add(new BasicNameValuePair("CourseId", mCourseId + ""));

        nameValuePairs.add(new BasicNameValuePair("LanguageId", mLanguageId + ""));

        nameValuePairs.add(new BasicNameValuePair("ChapterId", mListChapters.get(mListIndex).getChapterId() + ""));

        nameValuePairs.add(new BasicNameValuePair("ObjectTypeId", "3"));

        nameValuePairs.add(new BasicNameValuePair("ObjectId", mObjectId + ""));



        nameValuePairs.add(new BasicNameValuePair("Completed", mCompleted + ""));

        nameValuePairs.add(new BasicNameValuePair("ObjectCount", mPojo.getObjectCount() + ""));

        // With "1,3," stored and mCount 4 this gives "1,3,5,5", sent as "1,0,1,3,5,5".
        mObjectDataValue = mPref.getString("mObjectDataValue_studyguide", "");

        if (mObjectDataValue == "") {
            mObjectDataValue = (mCount + 1) + "," + (mCount + 1);
        } else {
            mObjectDataValue = mObjectDataValue + (mCount + 1) + "," + (mCount + 1);
        }


        try {
            // Marks the current page visited for the list screen; an index outside the list is
            // ignored.
            listChapterCheck.set(mCount, "1");
        } catch (Exception e) {
        }

        // When offline pages are pending, the offline string is sent instead, since it already
        // starts from the stored ranges.
        if(mApplication.getmObjectDataValueNoNetwork().equals("")){
            nameValuePairs.add(new BasicNameValuePair("ObjectData",versionName+","+mDownloaded+","+ mObjectDataValue));
        }else{
            nameValuePairs.add(new BasicNameValuePair("ObjectData",versionName+","+mDownloaded+","+ mApplication.getmObjectDataValueNoNetwork()));
        }

        mLongTaskPostScorm = new LongRunningOperationPost(ActivityStudyGuides.this,
                mCallbackPostScorm, getResources().getString(R.string.App_Server) + getResources().getString(R.string.Scorm_postURLUpdateProgress), nameValuePairs);


        // With no object id nothing is sent, so the post callback does not run and no slide change
        // follows.
        if (mObjectId > 0) {
            mLongTaskPostScorm.execute();
        }
    }

    /**
     * Re-enables Next when leaving the last slide, then steps back one, prefixes the stylesheet
     * link and loads the slide with the asset folder as base URL so style.css resolves; Previous
     * is disabled on reaching slide 0.
     */
    protected void showPreviousSlide() {
        if (mCount == mArray.length - 1) {
            mTextNextSlide.setTextColor(Color.parseColor("#0055af"));
            mLayoutNextSlide.setEnabled(true);
        }
        if (mCount >= 1) {
            // The spinner is shown and showListView hides it again right after the WebView is
            // given the new page.
            showProgressBar();
            mCount = mCount - 1;
            String page = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />";
            mArray[mCount] = page + mArray[mCount];
            mTextSlideCount.setText((mCount + 1) + " " + getResources().getString(R.string.text_of) + " " + mArray.length);
            mWebViewStudyGuide.loadDataWithBaseURL("file:///android_asset/", mArray[mCount], "text/html", "UTF-8", null);
            showListView();
            if (mCount == 0) {
                mTextPrevSlide.setTextColor(Color.parseColor("#b3b3b3"));
                mLayoutPrevSlide.setEnabled(false);
            }
        }
    }

    /**
     * Enables Previous when moving forward from the first slide, or from -1 in the restore path,
     * then steps forward one, loads that slide the same way, and disables Next on reaching the
     * last slide.
     */
    protected void showNextSlide() {
        if (mCount <= 0) {
            mTextPrevSlide.setTextColor(Color.parseColor("#0055af"));
            mLayoutPrevSlide.setEnabled(true);
        }
        if (mCount < mArray.length - 1) {
            showProgressBar();
            mCount = mCount + 1;
            String page = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />";
            mArray[mCount] = page + mArray[mCount];
            mTextSlideCount.setText((mCount + 1) + " " + getResources().getString(R.string.text_of) + " " + mArray.length);
            mWebViewStudyGuide.loadDataWithBaseURL("file:///android_asset/", mArray[mCount], "text/html", "UTF-8", null);
            showListView();
            if (mCount == mArray.length - 1) {
                mTextNextSlide.setTextColor(Color.parseColor("#b3b3b3"));
                mLayoutNextSlide.setEnabled(false);
            }
        }
    }

    /**
     * Each element with class "slide" becomes one entry of mArray, wrapped in a slide div and
     * followed by the footer when it is non-empty and not "null"; its first h1 text becomes its
     * title. Successful slides are packed from index 0 through val, and the screen then opens at
     * mCount.
     */
    public void splitintoslidesByDiv(String result) {
        Document doc = Jsoup.parse(result);
        mListStudyGuides = new ArrayList<String>();

        Elements ques = doc.getElementsByClass("slide");
        mArray = new String[ques.size()];
        Elements element;
        try {
            int val = 0;
            for (Element single : ques) {
                // a slide that fails is skipped and the next one takes its place
                try {
                    element = single.select("h1");
                    // A slide without an h1 throws here, so it gets neither a title nor an entry.
                    mListStudyGuides.add(element.get(0).text());
                    if (mFooter != null && !mFooter.equals("null") && !mFooter.equals("")) {
                        mArray[val] = "<div class=slide>"+single.html() +"</div>"+" <div align=\"center\">" +mFooter +"</div>";
                    } else {
                        mArray[val] = "<div class=slide>"+single.html() +"</div>";
                    }
                    val = val + 1;
                } catch (Exception e) {
                    ques.iterator().next();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No slides leaves Next and the slide list disabled.
        if (mArray.length == 0) {
            mTextNextSlide.setTextColor(Color.parseColor("#b3b3b3"));
            mLayoutNextSlide.setEnabled(false);
            mTextSlides.setTextColor(Color.parseColor("#b3b3b3"));
            mListSlides.setEnabled(false);
        }

        // With two or more slides Next and the list are enabled; with exactly one, setButtonStates
        // below decides.
        if (mArray.length > 1) {
            mTextNextSlide.setTextColor(Color.parseColor("#0055af"));
            mLayoutNextSlide.setEnabled(true);
            mTextSlides.setTextColor(Color.parseColor("#0055af"));
            mListSlides.setEnabled(true);
        }


        // mCount here is the resume index set by UpdateProgressBar, so the guide opens after the
        // first visited range.
        setButtonStates(mCount);
        String page = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />";
        mArray[mCount] = page + mArray[mCount];
        mTextSlideCount.setText((mCount + 1) + " " + getResources().getString(R.string.text_of) + " " + mArray.length);
        mWebViewStudyGuide.loadDataWithBaseURL("file:///android_asset/", mArray[mCount], "text/html", "UTF-8", null);

        showListView();

    }

    /**
     * The list screen returns the chosen index under "Count"; only a different slide is loaded and
     * then posted or stored offline.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCount != data.getIntExtra("Count", 0)) {
            mCount = data.getIntExtra("Count", 0);
            setButtonStates(mCount);

            String defaultStyle = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />";
            mArray[mCount] = defaultStyle + mArray[mCount];
            mTextSlideCount.setText((mCount + 1) + " of " + mArray.length);
            mWebViewStudyGuide.loadDataWithBaseURL("file:///android_asset/", mArray[mCount], "text/html", "UTF-8", null);

            if (mCheckNetworkStatus) {
                postscormdata();
            } else {
                AddObjectDataValueToNoNetwork();
            }


        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The parameter shadows the field; Next is off on the last index and Previous off on index 0,
     * both enabled otherwise.
     */
    private void setButtonStates(int mCount) {

        //Set Next Button
        if(mCount == mArray.length -1) {
            mTextNextSlide.setTextColor(Color.parseColor("#b3b3b3"));
            mLayoutNextSlide.setEnabled(false);
        }
        else {
            mTextNextSlide.setTextColor(Color.parseColor("#0055af"));
            mLayoutNextSlide.setEnabled(true);
        }

        //Set Previous Button
        if(mCount == 0)
        {
            mTextPrevSlide.setTextColor(Color.parseColor("#b3b3b3"));
            mLayoutPrevSlide.setEnabled(false);
        }
        else
        {
            mTextPrevSlide.setTextColor(Color.parseColor("#0055af"));
            mLayoutPrevSlide.setEnabled(true);
        }

    }

    /**
     * Progress is posted only once slides exist; the activity then finishes with result code 1 and
     * its original intent.
     */
    @Override
    public void onBackPressed() {

        if (mCheckNetworkStatus) {
            if (mListStudyGuides != null) {
                postscormdata();
            }
        } else {
            /**
             *   Keep the visited slide until the network is back
             */
            AddObjectDataValueToNoNetwork();
        }

        // Result code 1 and the starting intent go back to the screen that opened this one.
        setResult(1, mIntent);
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * ACTION_DOWN and ACTION_MOVE return true so the rest of the gesture keeps arriving; on UP or
     * CANCEL a horizontal move beyond the threshold changes slide. These swipes do not post
     * progress or update the slide count label.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.text_studyguide) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mDownX = event.getX();
                    mDownY = event.getY();
                    return true;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    mUpX = event.getX();
                    mUpY = event.getY();

                    float deltaX = mDownX - mUpX;
                    float deltaY = mDownY - mUpY;

                    // swipe horizontal?
                    if (Math.abs(deltaX) > mSwipeMinDistance) {
                        // left or right
                        if (deltaX < 0) {
                            if (mCount == mArray.length - 1) {
                                mTextNextSlide.setTextColor(Color.parseColor("#0055af"));
                                mLayoutNextSlide.setEnabled(true);
                            }
                            if (mCount >= 1) {
                                Animation animSlideLeft = AnimationUtils.loadAnimation(this, R.anim.right_in);
                                mWebViewStudyGuide.setAnimation(animSlideLeft);
                                mCount = mCount - 1;
                                mWebViewStudyGuide.loadData(mArray[mCount], "text/html", "utf-8");
                                if (mCount == 0) {
                                    mTextPrevSlide.setTextColor(Color.parseColor("#b3b3b3"));
                                    mLayoutPrevSlide.setEnabled(false);
                                }
                            }
                            return false;
                        }
                        // Finger moved left, so the next slide is shown.
                        if (deltaX > 0) {
                            if (mCount == 0) {
                                mTextPrevSlide.setTextColor(Color.parseColor("#0055af"));
                                mLayoutPrevSlide.setEnabled(true);
                            }
                            if (mCount < mArray.length - 1) {
                                mCount = mCount + 1;
                                Animation animSlideLeft = AnimationUtils.loadAnimation(this, R.anim.left_in);
                                mWebViewStudyGuide.setAnimation(animSlideLeft);
                                mWebViewStudyGuide.loadData(mArray[mCount].replaceAll("\n", "abcd"), "text/html", "utf-8");
                                if (mCount == mArray.length - 1) {
                                    mTextNextSlide.setTextColor(Color.parseColor("#b3b3b3"));
                                    mLayoutNextSlide.setEnabled(false);
                                }
                            }
                            return false;
                        }
                        Log.i("Swipe", "Swipe Right to Left");
                    } else if (Math.abs(deltaY) > mSwipeMinDistance) {
                        // top or down
                        if (deltaY < 0) {
                            Log.i("Swipe", "Swipe Top to Bottom");
                            return false;
                        }
                        if (deltaY > 0) {
                            Log.i("Swipe", "Swipe Bottom to Top");
                        }
                    }
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys here match those read by the restore branch of onCreate.
        outState.putInt("CallFrom", mCallFrom);
        outState.putInt("BrandId", mBrandId);
        outState.putInt("CertificationId", mCertificationId);
        outState.putInt("List_Index", mListIndex);
        // The slide HTML, index, titles and the guide (its page count) are saved. The bar is
        // rebuilt from the next post's reply and the offline status from the network receiver.
        outState.putStringArray("Array_Guides", mArray);
        outState.putSerializable("StudyGuide", mPojo);
        outState.putSerializable("list_chapterlist", mListChapters);
        outState.putStringArrayList("List_StudyGuides", mListStudyGuides);
        outState.putInt("Count", mCount);
        outState.putInt("ObjectId", mObjectId);
        super.onSaveInstanceState(outState);
    }


    /**
     * Hides the WebView behind the spinner while a request runs or a slide loads.
     */
    public void showProgressBar() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mWebViewStudyGuide.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.VISIBLE);
        mLayoutRetry.setVisibility(View.GONE);
    }

    /**
     * Shows the message with a retry button in place of the WebView; the button asks again for
     * content or for the list, depending on mCallFrom.
     */
    public void showRetry(String message) {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mWebViewStudyGuide.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(message);
        mBtnRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Same panel as showRetry but with the no-data text and no button.
     */
    public void showNoChapterAvailable() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mWebViewStudyGuide.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(getResources().getString(R.string.alert_nodatafound));
        mBtnRetry.setVisibility(View.GONE);
    }

    /**
     * Hides the progress panel and shows the slide.
     */
    public void showListView() {
        mLayoutProgress.setVisibility(View.GONE);
        mWebViewStudyGuide.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the chapter's guide list by customer course, user, brand, certification, chapter,
     * language and course; the reply goes to mCallbackStudyGuideList.
     */
    public void retry_forStudyGuideList() {
        showProgressBar();
        VolleyUtils mUtilsVolley = new VolleyUtils(this);
        mUtilsVolley.GET_METHOD(ActivityStudyGuides.this, mCallbackStudyGuideList, getResources().getString(R.string.App_Server) + getResources().getString(R.string.StudyGuide_List_UrlV2) + "customerCourseId=" + mCustomerCourseId + "&custId=" + mUserId + "&BrandId=" + mBrandId +
                "&certificationId=" + mCertificationId + "&chapterId=" + mListChapters.get(mListIndex).getChapterId() + "&languageId=" + mLanguageId + "&courseId=" + mCourseId);
    }

    /**
     * Fetches the guide's HTML by user, course, chapter and the guide Id in mPojo; the reply goes
     * to mCallbackStudyGuideContent.
     */
    public void retry_forStudyGuideContent() {
        showProgressBar();
        VolleyUtils mUtilsVolley = new VolleyUtils(this);
        mUtilsVolley.GET_METHOD(ActivityStudyGuides.this, mCallbackStudyGuideContent, getResources().getString(R.string.App_Server) + getResources().getString(R.string.StudyGuide_URL) + "custId=" + mUserId + "&courseId=" + mCourseId +
                "&chapterId=" + mListChapters.get(mListIndex).getChapterId() + "&studyGuideId=" + mPojo.getId());
    }

    @Override
    protected void onDestroy() {
        // The listener is removed and the receiver registered in onCreate unregistered.
        this.networkStateReceiver.removeListener(this);
        unregisterReceiver(networkStateReceiver);
        super.onDestroy();
    }

    /**
     * When pages were visited offline they are posted as soon as the network returns; mCheckSlide
     * is set to "GotNetwork" right after the post starts so its callback moves no slide.
     */
    @Override
    public void networkAvailable() {

        /**
         *   Send the slides visited while offline
         */
        if (!mApplication.getmObjectDataValueNoNetwork().equals("")) {
            postscormdata();
            mCheckSlide = "GotNetwork";
        }

        // Set after the pending post is started, so navigation from here on posts directly.
        mCheckNetworkStatus = true;

    }

    @Override
    public void networkUnavailable() {

        /**
         *   Keep the current completed value, object id and object count for offline use
         */
        mApplication.setCompleted(mCompleted);
        mApplication.setObjectId(mObjectId);
        mApplication.setmObjectCount(mPojo.getObjectCount());

        mCheckNetworkStatus = false;

    }
}
