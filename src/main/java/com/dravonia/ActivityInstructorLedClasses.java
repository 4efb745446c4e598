/*
 * Shows course details in an expandable list whose groups are element types, in one of three modes
 * chosen by the "FromScreen" intent extra. In the instructor-led mode, the header list and item
 * lists arrive as intent extras and are shown at once. In the other modes, retry fetches the data
 * whenever the network listener reports connectivity. The callback then parses the JSON array,
 * sorts elements into per-type lists, builds the headers and installs a new adapter. The
 * certifications mode also fills a course banner and a buy bar from the "Login" preferences, which
 * an Other Certifications row's More button writes before relaunching this same activity.
 */
package com.dravonia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoAboutCourse;
import com.util.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements the network listener so that connectivity changes can start the fetch or show the
 * no-network message. The receiver is registered in onCreate and unregistered in onDestroy.
 */
public class ActivityInstructorLedClasses extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener {

    private Button mBtnContactDravonia, mBtnRetry;
    private ExpandableListView mExpListView;
    private TextView mTextHeaderTitle, mTextRetry;
    private View mLayoutProgress, mLayout_Buy;
    private ProgressBar mProgressbar;
    private LinearLayout mLayoutRetry, mLayout_textdescription;
    /**
     * mUserId and mProviderType are read once from preferences in onCreate and sent as query
     * parameters by retry. mOtherCertificationsCount is set by the response callback and read by
     * the adapter's group header view.
     */
    private int mUserId, mProviderType, mOtherCertificationsCount;
    private SharedPreferences mPref;
    private ImageView mImg_Course;
    private TextView mText_brandname, mText_courseName, mText_coursedescription, mText_contentName, mText_numbercontent, mText_percentagecomplete, mText_contentlogo;
    private View mView_seperator, mView_seperator1, mView_seperator2;
    private FrameLayout mFrameLayout;
    /**
     * The per-type lists are either taken from intent extras or replaced by each successful
     * response, and they are passed to a new adapter each time.
     */
    private ArrayList<PojoAboutCourse> mListAboutCourse;
    private ArrayList<PojoAboutCourse> mListAdditionalBenefits;
    private ArrayList<PojoAboutCourse> mListOtherCertifications;
    private ArrayList<PojoAboutCourse> mListClassroomMaterials;
    private ArrayList<PojoAboutCourse> mListPhysicalClasses;
    /**
     * Group titles in display order. The adapter picks a child list by matching each title,
     * ignoring case, against string resources, so a title that matches none gets zero children.
     */
    private List<String> mListDataHeader;
    private ExpandableAdapter mListAdapter;
    /**
     * Only one dialog is referenced at a time. Each tap on a row's more text replaces it, and the
     * close icon dismisses whichever dialog is current.
     */
    private Dialog mDialog;
    /**
     * Holds the element type ids seen in responses. The header list is built from this set rather
     * than from the list sizes.
     */
    private Set<Integer> mElementTypeId;
    private ArrayList<PojoAboutCourse> mListAboutCourseInfo;
    private Boolean mCheckNetworkStatus;
    private NetworkStateReceiver networkStateReceiver;
    private ApiResultCallback mCallbackGetAboutCourseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_instructor_led_classes);

        mBtnContactDravonia = (Button) findViewById(R.id.btn_ContactDravoNia);
        mExpListView = (ExpandableListView) findViewById(R.id.explistview);
        mTextHeaderTitle = (TextView) findViewById(R.id.header_texttitle);
        mLayoutProgress = findViewById(R.id.layout_progressinfo);
        // The progress bar, retry layout, retry button and retry text are looked up inside the
        // progress overlay, not the whole screen.
        mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
        mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
        mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
        mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
        mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);
        mFrameLayout = (FrameLayout) findViewById(R.id.framelayout);
        mLayout_textdescription = (LinearLayout) findViewById(R.id.layout_textdescription);
        mImg_Course = (ImageView) findViewById(R.id.img_course);
        mText_brandname = (TextView) findViewById(R.id.text_brandname);
        mText_courseName = (TextView) findViewById(R.id.text_courseName);
        mText_coursedescription = (TextView) findViewById(R.id.text_coursedescription);
        mView_seperator = findViewById(R.id.view_seperator);
        mView_seperator1 = findViewById(R.id.view_seperator1);
        mView_seperator2 = findViewById(R.id.view_seperator2);
        mLayout_Buy = findViewById(R.id.layout_Buy);
        // The buy bar's text views are looked up inside mLayout_Buy, because they share ids with
        // other included rows.
        mText_contentName = (TextView) mLayout_Buy.findViewById(R.id.text_contentName);
        mText_numbercontent = (TextView) mLayout_Buy.findViewById(R.id.text_numbercontent);
        mText_percentagecomplete = (TextView) mLayout_Buy.findViewById(R.id.text_percentagecomplete);
        mText_contentlogo = (TextView) mLayout_Buy.findViewById(R.id.text_contentlogo);

        // The "Login" preferences are opened in private mode. Missing integer keys read as 0, so
        // mUserId and mProviderType are 0 when no login data is stored.
        mPref = getSharedPreferences("Login", 0);
        mUserId = mPref.getInt("UserId", 0);
        mProviderType = mPref.getInt("ProviderType", 0);

        // The listener is added before the receiver is registered, so a connectivity report that
        // arrives right after registration already reaches this activity.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


        // The activity needs the "FromScreen" extra. It is compared ignoring case:
        // "InstructorLedClasses" and "AboutCertifications" are the two named modes, and any other
        // value uses the about-course title.
        if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("InstructorLedClasses")) {
            mTextHeaderTitle.setText(getResources().getString(R.string.text_instructor));
        } else if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("AboutCertifications")) {
            mTextHeaderTitle.setText(getResources().getString(R.string.text_aboutcertifications));

            // Only the certifications mode makes the course banner, its description, the
            // separators and the buy bar visible.
            mFrameLayout.setVisibility(View.VISIBLE);
            mLayout_textdescription.setVisibility(View.VISIBLE);
            mView_seperator.setVisibility(View.VISIBLE);
            mView_seperator1.setVisibility(View.VISIBLE);
            mView_seperator2.setVisibility(View.VISIBLE);

            mLayout_Buy.setVisibility(View.VISIBLE);
            mText_contentlogo.setBackgroundResource(R.drawable.buy_cart_icon);
            mText_contentName.setText(R.string.text_buynow);
            mText_contentName.setTextColor(ContextCompat.getColor(this, R.color.color_xsmall_green));
            mText_numbercontent.setText(R.string.text_buynowmessage);

            // The stored price is shown as a dollar amount, so 250 becomes "$250". A price of 0 or
            // a missing key hides the price text.
            if (mPref.getInt("Price", 0) > 0) {
                mText_percentagecomplete.setText("$" + mPref.getInt("Price", 0));
            } else {
                mText_percentagecomplete.setVisibility(View.GONE);
            }

            mText_percentagecomplete.setTextColor(ContextCompat.getColor(this, R.color.color_xsmall_green));

            // Picasso shows the placeholder while the stored course icon loads and the default
            // book image if loading fails.
            Picasso.get().load(mPref.getString("CourseIcon", "")).error(R.drawable.ic_default_book).placeholder(R.drawable.rsz_1header_logohome).into(mImg_Course);

            mText_brandname.setText(mPref.getString("BrandName", ""));
            mText_courseName.setText(mPref.getString("CourseName", ""));
            mText_coursedescription.setText(mPref.getString("CourseDescription", ""));
        } else {
            mTextHeaderTitle.setText(getResources().getString(R.string.title_aboutcourse));
        }

        // The set is created once, before the callback can run, so it lasts across every response
        // this activity receives.
        mElementTypeId = new HashSet<Integer>();


        // The contact button opens the contact screen. It is made visible only in the
        // instructor-led mode.
        mBtnContactDravonia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(ActivityInstructorLedClasses.this, ActivityContactDravonia.class);
                startActivity(mIntent);
            }
        });

        // Tapping the header title acts as the back button, including its slide animation.
        mTextHeaderTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Retry reissues the same request that network availability starts.
        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retry();
            }
        });

        // This handles the about-course response. Any code other than 200 shows the retry layout
        // with the error message. Parse or runtime errors are caught and only printed.
        mCallbackGetAboutCourseInfo = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int responseCode) {
                try {
                    if (responseCode == 200) {
                        // These lists and the certifications count are rebuilt on every
                        // successful response, so a retry does not duplicate rows. mElementTypeId
                        // is created once in onCreate and only grows.
                        mListAboutCourseInfo = new ArrayList<PojoAboutCourse>();
                        mOtherCertificationsCount = 0;
                        mListAboutCourse = new ArrayList<PojoAboutCourse>();
                        mListAdditionalBenefits = new ArrayList<PojoAboutCourse>();
                        mListOtherCertifications = new ArrayList<PojoAboutCourse>();
                        mListClassroomMaterials = new ArrayList<PojoAboutCourse>();
                        mListPhysicalClasses = new ArrayList<PojoAboutCourse>();

                        Gson gson = new Gson();
                        // TypeToken keeps the generic element type, so Gson builds PojoAboutCourse
                        // objects rather than plain maps.
                        Type listType = new TypeToken<ArrayList<PojoAboutCourse>>() {
                        }.getType();
                        mListAboutCourseInfo = gson.fromJson(result, listType);

                        // A 200 response with an empty array takes the no-data branch below.
                        if (mListAboutCourseInfo.size() > 0) {
                            for (int i = 0; i < mListAboutCourseInfo.size(); i++) {
                                String url = mListAboutCourseInfo.get(i).getCourseElementIconSmall();
                                String iconLarge = mListAboutCourseInfo.get(i).getCourseElementIconLarge();
                                // The small icon path is rewritten for this screen density: every
                                // "web" becomes "android/" plus the bucket name. For example,
                                // ".../web/a.png" on a 320 dpi screen becomes
                                // ".../android/XHDPI/a.png".
                                if (url != null)
                                    mListAboutCourseInfo.get(i).setCourseElementIconSmall(url.replace("web", "android/" + getDisplayMetrics()));
                                // Every "640" in the large icon path becomes "960". The classroom
                                // materials dialog turns "960" back into "640" before loading.
                                if (iconLarge != null)
                                    mListAboutCourseInfo.get(i).setCourseElementIconLarge(iconLarge.replace("640", "960"));

                                // Element type ids 1 to 5 each go to their own list and are
                                // recorded in mElementTypeId. Any other id is dropped.
                                if (mListAboutCourseInfo.get(i).getCourseElementTypeId() == 1) {
                                    mElementTypeId.add(1);
                                    mListAboutCourse.add(mListAboutCourseInfo.get(i));
                                } else if (mListAboutCourseInfo.get(i).getCourseElementTypeId() == 2) {
                                    mElementTypeId.add(2);
                                    mListAdditionalBenefits.add(mListAboutCourseInfo.get(i));
                                } else if (mListAboutCourseInfo.get(i).getCourseElementTypeId() == 3) {
                                    mElementTypeId.add(3);
                                    mListOtherCertifications.add(mListAboutCourseInfo.get(i));
                                    // The total shown in the Other Certifications header.
                                    mOtherCertificationsCount += 1;
                                } else if (mListAboutCourseInfo.get(i).getCourseElementTypeId() == 4) {
                                    mElementTypeId.add(4);
                                    mListClassroomMaterials.add(mListAboutCourseInfo.get(i));
                                } else if (mListAboutCourseInfo.get(i).getCourseElementTypeId() == 5) {
                                    // Type 5 elements are kept only when the stored BrandId is 6
                                    // or 11. Otherwise they are dropped, and id 5 is not recorded.
                                    if (mPref.getInt("BrandId", 0) == 6 || mPref.getInt("BrandId", 0) == 11) {
                                        mElementTypeId.add(5);
                                        mListPhysicalClasses.add(mListAboutCourseInfo.get(i));
                                    }
                                }
                            }
                            // Headers are added in a fixed order and only for types 1, 2 and 3.
                            // Classroom materials and physical classes get a group only when their
                            // header string is in this list.
                            mListDataHeader = new ArrayList<String>();

                            if (mElementTypeId.contains(1)) {
                                mListDataHeader.add(getResources().getString(R.string.text_aboutcourse));
                            }
                            if (mElementTypeId.contains(2)) {
                                mListDataHeader.add(getResources().getString(R.string.text_additionalbenefits));
                            }
                            if (mElementTypeId.contains(3)) {
                                mListDataHeader.add(getResources().getString(R.string.othercertifications));
                            }
                            // A new adapter is installed on every successful response, so the list
                            // is rebuilt from the fresh per-type lists.
                            mListAdapter = new ExpandableAdapter(ActivityInstructorLedClasses.this, mListDataHeader, mListAboutCourse, mListAdditionalBenefits, mListOtherCertifications, mListClassroomMaterials, mListPhysicalClasses);
                            mExpListView.setAdapter(mListAdapter);

                            // The footer is added only outside the certifications mode, and only
                            // when a header equals the literal text "Other Certifications", with
                            // matching case.
                            if (!getIntent().getStringExtra("FromScreen").equalsIgnoreCase("AboutCertifications")) {
                                if (mListDataHeader.contains("Other Certifications")) {
                                    View footerView = ((LayoutInflater) getLayoutInflater()).inflate(R.layout.footer, null, false);
                                    mExpListView.addFooterView(footerView);
                                }
                            }
                            // The progress overlay is hidden only when the response holds at least
                            // one element. A 200 response with an empty list shows the no-data
                            // message in the retry layout.
                            mLayoutProgress.setVisibility(View.GONE);
                        } else {
                            // The no-data message appears in the retry layout, and the retry
                            // button is shown.
                            showRetry(getResources().getString(R.string.alert_nodatafound));
                        }
                    } else {
                        // Any status other than 200 shows the generic error and the retry button.
                        showRetry(getResources().getString(R.string.alert_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


        // The instructor-led mode shows the data passed by the caller and sends no request;
        // networkAvailable also skips the fetch in this mode.
        if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("InstructorLedClasses")) {
            mListDataHeader = getIntent().getStringArrayListExtra("ListDataHeader");
            // These casts are unchecked. Each extra must be an ArrayList of PojoAboutCourse, or
            // reading an element fails with a ClassCastException.
            mListAboutCourse = (ArrayList<PojoAboutCourse>) getIntent().getSerializableExtra("List_AboutCourse");
            mListAdditionalBenefits = (ArrayList<PojoAboutCourse>) getIntent().getSerializableExtra("List_AdditionalBenefits");
            mListClassroomMaterials = (ArrayList<PojoAboutCourse>) getIntent().getSerializableExtra("List_ClassroomMaterials");
            mListPhysicalClasses = (ArrayList<PojoAboutCourse>) getIntent().getSerializableExtra("List_PhysicalClasses");

            mBtnContactDravonia.setVisibility(View.VISIBLE);
            mListAdapter = new ExpandableAdapter(ActivityInstructorLedClasses.this, mListDataHeader, mListAboutCourse, mListAdditionalBenefits, mListOtherCertifications, mListClassroomMaterials, mListPhysicalClasses);
            mExpListView.setAdapter(mListAdapter);
            mLayoutProgress.setVisibility(View.GONE);
        }

        // The buy bar opens an enrollment page in a browser, chosen by the stored BrandId: 18, 11
        // or 14. Any other brand makes the tap do nothing.
        mLayout_Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPref.getInt("BrandId", 0) == 18) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://courses-c.example/certification/certification-enrollment"));
                    startActivity(intent);
                } else if (mPref.getInt("BrandId", 0) == 11) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.courses-b.example/classes/certification-enrollment"));
                    startActivity(intent);
                } else if (mPref.getInt("BrandId", 0) == 14) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.courses-d.example/online-courses.asp"));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The base context is wrapped by LocaleHelper.onAttach before it is attached, so this
     * activity's resources and strings use the language that helper selects.
     */
    @Override
    protected void attachBaseContext(Context base) {// Language
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    /**
     * Maps the exact screen densityDpi to an icon folder name. Only 120, 160, 240 and 320 have
     * their own names; any other value, such as 213, 480 or 640, returns "XXHDPI".
     */
    public String getDisplayMetrics() {
        int mDensity = getResources().getDisplayMetrics().densityDpi;
        switch (mDensity) {
            case 120:
                return "LDPI";
            case 160:
                return "MDPI";
            case 240:
                return "HDPI";
            case 320:
                return "XHDPI";
            default:
                return "XXHDPI";
        }
    }

    /**
     * Shows the progress bar and then sends the about-course GET request, whose result goes to
     * mCallbackGetAboutCourseInfo. The URL is App_Server, then GetAboutCourseInfo_Url, then the
     * query. For user 7, course 42 and provider 1 the query is
     * "custId=7&courseId=42&providerTypeId=1".
     */
    public void retry() {
        showProgressBar();

        // A new VolleyUtils instance is created for each request.
        VolleyUtils mVolleyUtils = new VolleyUtils(this);
        // The certifications mode asks for the course id stored by a row's More button. The other
        // modes use the stored CourseId.
        if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("AboutCertifications")) {
            mVolleyUtils.GET_METHOD(ActivityInstructorLedClasses.this, mCallbackGetAboutCourseInfo, getResources().getString(R.string.App_Server) + getResources().getString(R.string.GetAboutCourseInfo_Url) + "custId=" + mUserId + "&courseId=" + mPref.getInt("CourseCertificionId", 0) + "&providerTypeId=" + mProviderType);
        } else {
            mVolleyUtils.GET_METHOD(ActivityInstructorLedClasses.this, mCallbackGetAboutCourseInfo, getResources().getString(R.string.App_Server) + getResources().getString(R.string.GetAboutCourseInfo_Url) + "custId=" + mUserId + "&courseId=" + mPref.getInt("CourseId", 0) + "&providerTypeId=" + mProviderType);
        }
    }

    @Override
    public void onBackPressed() {
        // The slide animation is set right after super.onBackPressed finishes the activity.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Shows the spinner and hides the retry layout. The overlay itself is made visible as well,
     * because a successful load sets it to GONE.
     */
    public void showProgressBar() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.VISIBLE);
        mLayoutRetry.setVisibility(View.GONE);
    }

    /**
     * Records the state and fetches data in every mode except the instructor-led mode. Each report
     * starts a new request, whose callback replaces the adapter.
     */
    @Override
    public void networkAvailable() {
        mCheckNetworkStatus = true;
        if (!getIntent().getStringExtra("FromScreen").equalsIgnoreCase("InstructorLedClasses")) {
            retry();
        }
    }

    /**
     * Records the state and shows the no-network message through showRetry.
     */
    @Override
    public void networkUnavailable() {
        mCheckNetworkStatus = false;
        showRetry(getResources().getString(R.string.alert_nonetwork));
    }

    /**
     * Swaps the spinner for the retry layout with the given message, but does not change the
     * overlay's own visibility. The message is therefore seen only while mLayoutProgress is
     * visible.
     */
    private void showRetry(String msg) {
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(msg);
        mBtnRetry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached and the receiver registered in onCreate unregistered.
        networkStateReceiver.removeListener(this);
        unregisterReceiver(networkStateReceiver);
    }
    //	*****************Expandable*****************

    public class ExpandableAdapter extends BaseExpandableListAdapter {
        private Context _context;
        private List<String> _listDataHeader; // header titles
        private HashMap<String, ArrayList<PojoAboutCourse>> _listDataChild;
        private ArrayList<PojoAboutCourse> list_aboutCourse;
        private ArrayList<PojoAboutCourse> list_additionalBenefits;
        private ArrayList<PojoAboutCourse> list_otherCertifications;
        private ArrayList<PojoAboutCourse> list_classroomMaterials;
        private ArrayList<PojoAboutCourse> list_physicalClasses;


        /**
         * Stores references to the caller's lists, not copies, so the adapter reads those same
         * list objects when it binds rows.
         */
        public ExpandableAdapter(Context context, List<String> listDataHeader, ArrayList<PojoAboutCourse> list_aboutCourse, ArrayList<PojoAboutCourse> list_additionalBenefits, ArrayList<PojoAboutCourse> list_otherCertifications, ArrayList<PojoAboutCourse> list_classroomMaterials, ArrayList<PojoAboutCourse> list_physicalClasses) {
            this._context = context;
            this._listDataHeader = listDataHeader;

            this.list_aboutCourse = list_aboutCourse;
            this.list_additionalBenefits = list_additionalBenefits;
            this.list_otherCertifications = list_otherCertifications;
            this.list_classroomMaterials = list_classroomMaterials;
            this.list_physicalClasses = list_physicalClasses;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
        }

        /**
         * Child and group ids are plain positions, which is why hasStableIds returns false.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * One holder field is shared by every row. It is reassigned on each getChildView call, so
         * it only refers to the row being bound at that moment.
         */
        ViewHolder holder;

        /**
         * Inflates a fresh row on every call and ignores convertView. It picks the data list by
         * comparing the group title, ignoring case, with string resources. It then attaches the
         * Buy, More and more-text listeners, which capture this row's group and child position.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final String group = (String) getGroup(groupPosition);

            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.layout_instructorledclasses_model, null);

            holder = new ViewHolder();
            holder.img_about = (ImageView) convertView.findViewById(R.id.img_videos);
            holder.text_about = (TextView) convertView.findViewById(R.id.txt_videos);
            holder.text_more = (TextView) convertView.findViewById(R.id.txt_videosMore);
            holder.txt_courseName = (TextView) convertView.findViewById(R.id.txt_courseName);
            holder.btn_More = (Button) convertView.findViewById(R.id.btn_More);
            holder.btn_Buy = (Button) convertView.findViewById(R.id.btn_Buy);
            convertView.setTag(holder);

            // In classroom materials rows, any exception while binding is caught and shows the
            // generic error through showRetry instead of failing.
            if (group.equalsIgnoreCase(getResources().getString(R.string.header_ClassroomMaterials))) {
                try {
                    holder.text_about.setText(list_classroomMaterials.get(childPosition).getCourseElementName());
                    holder.txt_courseName.setVisibility(View.GONE);
                    holder.btn_More.setVisibility(View.GONE);
                    holder.btn_Buy.setVisibility(View.GONE);

                    Picasso.get().load((list_classroomMaterials.get(childPosition).getCourseElementIconSmall())).error(R.drawable.ic_default_book).placeholder(R.drawable.rsz_1header_logohome).into(holder.img_about);
                } catch (Exception e) {
                    showRetry(getResources().getString(R.string.alert_error));
                }
            } else if (group.equalsIgnoreCase(getResources().getString(R.string.text_aboutcourse))) {
                // When the count is above 0, a summary containing any of the listed keywords gets
                // the exact count, such as "12 Exams". Any other summary gets a plus sign, such as
                // "12+ Videos". A count of 0 shows the summary alone. The summary must be non-null
                // when the count is positive.
                if (list_aboutCourse.get(childPosition).getCourseElementCount() > 0) {
                    if (list_aboutCourse.get(childPosition).getCourseElementSummary().contains("PMI") ||
                            list_aboutCourse.get(childPosition).getCourseElementSummary().contains("PDU") ||
                            list_aboutCourse.get(childPosition).getCourseElementSummary().contains("Simulated") ||
                            list_aboutCourse.get(childPosition).getCourseElementSummary().contains("RCU") ||
                            list_aboutCourse.get(childPosition).getCourseElementSummary().contains("Exam") ||
                            list_aboutCourse.get(childPosition).getCourseElementSummary().contains("Crossword") ||
                            list_aboutCourse.get(childPosition).getCourseElementSummary().contains("Reference") ||
                            list_aboutCourse.get(childPosition).getCourseElementSummary().contains("Case Study")) {
                        holder.text_about.setText(list_aboutCourse.get(childPosition).getCourseElementCount() + " " + list_aboutCourse.get(childPosition).getCourseElementSummary());
                    } else {
                        holder.text_about.setText(list_aboutCourse.get(childPosition).getCourseElementCount() + "+ " + list_aboutCourse.get(childPosition).getCourseElementSummary());
                    }
                } else {
                    holder.text_about.setText(list_aboutCourse.get(childPosition).getCourseElementSummary());
                }
                holder.txt_courseName.setVisibility(View.GONE);
                holder.btn_More.setVisibility(View.GONE);
                holder.btn_Buy.setVisibility(View.GONE);

                // The small icon is loaded only when its URL is non-null; otherwise the image view
                // keeps its layout image.
                if (list_aboutCourse.get(childPosition).getCourseElementIconSmall() != null)
                    Picasso.get().load((list_aboutCourse.get(childPosition).getCourseElementIconSmall())).placeholder(R.drawable.rsz_1header_logohome).into(holder.img_about);
            } else if (group.equalsIgnoreCase(getResources().getString(R.string.text_additionalbenefits))) {
                holder.text_about.setText(list_additionalBenefits.get(childPosition).getCourseElementSummary());
                holder.txt_courseName.setVisibility(View.GONE);
                holder.btn_More.setVisibility(View.GONE);
                holder.btn_Buy.setVisibility(View.GONE);

                if (list_additionalBenefits.get(childPosition).getCourseElementIconSmall() != null)
                    Picasso.get().load(list_additionalBenefits.get(childPosition).getCourseElementIconSmall()).placeholder(R.drawable.rsz_1header_logohome).into(holder.img_about);
            } else if (group.equalsIgnoreCase(getResources().getString(R.string.othercertifications))) {
                // Other certifications rows show the stored brand name, the element summary as the
                // course name, and the More button.
                holder.text_about.setText(mPref.getString("BrandName", ""));
                holder.txt_courseName.setVisibility(View.VISIBLE);
                holder.txt_courseName.setText(list_otherCertifications.get(childPosition).getCourseElementSummary());
                holder.btn_More.setVisibility(View.VISIBLE);

                // For these rows the element count holds the price, so 199 shows as "$199" in
                // green. Only a positive price makes the Buy button visible here; otherwise the
                // price text is hidden.
                if (list_otherCertifications.get(childPosition).getCourseElementCount() > 0) {
                    holder.text_more.setText("$" + list_otherCertifications.get(childPosition).getCourseElementCount());
                    holder.text_more.setTextColor(ContextCompat.getColor(ActivityInstructorLedClasses.this, R.color.color_xsmall_green));
                    holder.btn_Buy.setVisibility(View.VISIBLE);
                } else {
                    holder.text_more.setVisibility(View.GONE);
                }

                if (list_otherCertifications.get(childPosition).getCourseElementIconSmall() != null)
                    Picasso.get().load(list_otherCertifications.get(childPosition).getCourseElementIconSmall()).placeholder(R.drawable.rsz_1header_logohome).into(holder.img_about);
            } else if (group.equalsIgnoreCase(getResources().getString(R.string.header_PhysicalClasses))) {
                holder.text_about.setText(list_physicalClasses.get(childPosition).getCourseElementSummary());
                holder.txt_courseName.setVisibility(View.GONE);
                holder.btn_More.setVisibility(View.GONE);
                holder.btn_Buy.setVisibility(View.GONE);

                if (list_physicalClasses.get(childPosition).getCourseElementIconSmall() != null)
                    Picasso.get().load(list_physicalClasses.get(childPosition).getCourseElementIconSmall()).placeholder(R.drawable.rsz_1header_logohome).into(holder.img_about);
            }

            // The Buy button uses the same BrandId choice as the buy bar: 18, 11 or 14 open a
            // page, and any other brand does nothing.
            holder.btn_Buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPref.getInt("BrandId", 0) == 18) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://courses-c.example/certification/certification-enrollment"));
                        startActivity(intent);
                    } else if (mPref.getInt("BrandId", 0) == 11) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.courses-b.example/classes/certification-enrollment"));
                        startActivity(intent);
                    } else if (mPref.getInt("BrandId", 0) == 14) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.courses-d.example/online-courses.asp"));
                        startActivity(intent);
                    }
                }
            });
            // More stores the chosen certification's id, icon, name, description and price (the
            // element count) in the shared preferences. It then starts a new instance of this
            // activity in the certifications mode, whose onCreate and retry read those keys.
            holder.btn_More.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor edit_pref = mPref.edit();
                    edit_pref.putInt("CourseCertificionId", list_otherCertifications.get(childPosition).getCourseElementId());
                    edit_pref.putString("CourseIcon", list_otherCertifications.get(childPosition).getCourseElementIconSmall());
                    edit_pref.putString("CourseName", list_otherCertifications.get(childPosition).getCourseElementName());
                    edit_pref.putString("CourseDescription", list_otherCertifications.get(childPosition).getCourseElementDescription());
                    edit_pref.putInt("Price", list_otherCertifications.get(childPosition).getCourseElementCount());
                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so the new activity already sees these values.
                    edit_pref.apply();


                    Intent mIntent = new Intent(ActivityInstructorLedClasses.this, ActivityInstructorLedClasses.class);
                    mIntent.putExtra("FromScreen", "AboutCertifications");
                    startActivity(mIntent);
                }
            });


            // The more text opens a detail dialog for every group except Other Certifications,
            // where the same view shows the price.
            holder.text_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!group.equalsIgnoreCase(getResources().getString(R.string.othercertifications))) {
                        // A new dialog is built for each tap and stored in mDialog so that the
                        // close icon can dismiss it.
                        mDialog = new Dialog(ActivityInstructorLedClasses.this);
                        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        mDialog.setCancelable(true);
                        mDialog.setContentView(R.layout.alert_additional_benefit);

                        TextView mTextView_fliptNumber = (TextView) mDialog.findViewById(R.id.test_no);
                        TextView mTextView_Content = (TextView) mDialog.findViewById(R.id.txt_content);
                        ImageView image_close = (ImageView) mDialog.findViewById(R.id.img_closefeedback);
                        ImageView iamge_main = (ImageView) mDialog.findViewById(R.id.img_more);
                        mTextView_Content.setClickable(false);
                        image_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                mDialog.dismiss();
                            }
                        });

                        // The title is the name, a line break and the page count, such as
                        // "Workbook\n120 Pages". The description is parsed as HTML only when it
                        // contains "br" anywhere.
                        if (group.equalsIgnoreCase(getResources().getString(R.string.header_ClassroomMaterials))) {
                            mTextView_fliptNumber.setText(list_classroomMaterials.get(childPosition).getCourseElementName() + "\n" + list_classroomMaterials.get(childPosition).getCourseElementCount() + " Pages");
                            if (list_classroomMaterials.get(childPosition).getCourseElementDescription().contains("br"))
                                mTextView_Content.setText(Html.fromHtml(list_classroomMaterials.get(childPosition).getCourseElementDescription()));
                            else mTextView_Content.setText(list_classroomMaterials.get(childPosition).getCourseElementDescription());

                            // The large icon is loaded only when it is non-empty. Replacing "960"
                            // with "640" reverses the change made in the response callback.
                            if (list_classroomMaterials.get(childPosition).getCourseElementIconLarge() != null && !list_classroomMaterials.get(childPosition).getCourseElementIconLarge().equals(""))
                                Picasso.get().load(list_classroomMaterials.get(childPosition).getCourseElementIconLarge().replace("960", "640")).placeholder(R.drawable.rsz_1header_logohome).into(iamge_main);

                        } else if (group.equalsIgnoreCase(getResources().getString(R.string.text_aboutcourse))) {
                            // The title uses the same keyword rule as the row text: an exact count
                            // when a keyword matches, otherwise the count with a plus sign.
                            if (list_aboutCourse.get(childPosition).getCourseElementSummary().contains("PMI") ||
                                    list_aboutCourse.get(childPosition).getCourseElementSummary().contains("PDU") ||
                                    list_aboutCourse.get(childPosition).getCourseElementSummary().contains("Simulated") ||
                                    list_aboutCourse.get(childPosition).getCourseElementSummary().contains("RCU") ||
                                    list_aboutCourse.get(childPosition).getCourseElementSummary().contains("Exam") ||
                                    list_aboutCourse.get(childPosition).getCourseElementSummary().contains("Crossword") ||
                                    list_aboutCourse.get(childPosition).getCourseElementSummary().contains("Reference") ||
                                    list_aboutCourse.get(childPosition).getCourseElementSummary().contains("Case Study")) {
                                mTextView_fliptNumber.setText(list_aboutCourse.get(childPosition).getCourseElementCount() + " " + list_aboutCourse.get(childPosition).getCourseElementSummary());
                            } else {
                                mTextView_fliptNumber.setText(list_aboutCourse.get(childPosition).getCourseElementCount() + "+ " + list_aboutCourse.get(childPosition).getCourseElementSummary());
                            }

                            mTextView_Content.setText(list_aboutCourse.get(childPosition).getCourseElementDescription());

                            Picasso.get().load(list_aboutCourse.get(childPosition).getCourseElementIconLarge())
                                    .placeholder(R.drawable.rsz_1header_logohome)
                                    .into(iamge_main);
                        } else if (group.equalsIgnoreCase(getResources().getString(R.string.text_additionalbenefits))) {
                            mTextView_fliptNumber.setText(list_additionalBenefits.get(childPosition).getCourseElementSummary());
                            mTextView_Content.setText(list_additionalBenefits.get(childPosition).getCourseElementDescription());

                            Picasso.get().load(list_additionalBenefits.get(childPosition).getCourseElementIconLarge())
                                    .placeholder(R.drawable.rsz_1header_logohome)
                                    .into(iamge_main);
                        } else {
                            // This branch handles any group not matched above, in practice
                            // physical classes. It shows the element summary as the title.
                            mTextView_fliptNumber.setText(list_physicalClasses.get(childPosition).getCourseElementSummary());

                            // Brands 6 and 11 set a site address as the content. For other brands,
                            // the content keeps the text it has from the dialog layout.
                            if (mPref.getInt("BrandId", 0) == 6) {
                                mTextView_Content.setText("http://www.courses-a.example");
                            } else if (mPref.getInt("BrandId", 0) == 11) {
                                mTextView_Content.setText("http://www.courses-b.example");
                            }
                            // Whatever text is now in the content view becomes both the href and
                            // the label of one HTML anchor. LinkMovementMethod makes that link
                            // open when tapped.
                            mTextView_Content.setText(Html.fromHtml("<a href=\"" + mTextView_Content.getText().toString() + "\">" + mTextView_Content.getText().toString() + "</a>"));
                            mTextView_Content.setClickable(true);
                            mTextView_Content.setMovementMethod(LinkMovementMethod.getInstance());

                            Picasso.get().load(list_physicalClasses.get(childPosition).getCourseElementIconLarge())
                                    .placeholder(R.drawable.rsz_1header_logohome)
                                    .into(iamge_main);
                        }

                        mDialog.show();
                    }
                }
            });
            return convertView;
        }

        /**
         * Returns the size of the list that matches the group title, ignoring case. A title that
         * matches no string resource has 0 children.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            String group = (String) getGroup(groupPosition);
            if (group.equalsIgnoreCase(getResources().getString(R.string.header_ClassroomMaterials))) {
                return list_classroomMaterials.size();
            } else if (group.equalsIgnoreCase(getResources().getString(R.string.text_aboutcourse))) {
                return list_aboutCourse.size();
            } else if (group.equalsIgnoreCase(getResources().getString(R.string.text_additionalbenefits))) {
                return list_additionalBenefits.size();
            } else if (group.equalsIgnoreCase(getResources().getString(R.string.othercertifications))) {
                return list_otherCertifications.size();
            } else if (group.equalsIgnoreCase(getResources().getString(R.string.header_PhysicalClasses))) {
                return list_physicalClasses.size();
            } else {
                return 0;
            }
        }

        /**
         * Groups are the header strings themselves; each title is used both for display and to
         * pick the child list.
         */
        @Override
        public Object getGroup(int groupPosition) {
            return this._listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this._listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Inflates a fresh header view on every call. Only the Other Certifications header shows a
         * count: 1 uses the singular course string, and any other number, including 0, uses the
         * plural one. For example, 3 shows "3" followed by the plural string.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.header_item, null);

            RelativeLayout mRelativeHeaderLayout = null;
            mRelativeHeaderLayout = (RelativeLayout) convertView.findViewById(R.id.relativeHeaderLayout);
            TextView text_header = null;
            text_header = (TextView) convertView.findViewById(R.id.text_programname);

            TextView text_number = null;
            text_number = (TextView) convertView.findViewById(R.id.text_numberofprograms);

            text_header.setText(headerTitle);
            if (headerTitle.equalsIgnoreCase(getResources().getString(R.string.othercertifications))) {
                if (mOtherCertificationsCount == 1)
                    text_number.setText(mOtherCertificationsCount + getResources().getString(R.string.text_course1));
                else text_number.setText(mOtherCertificationsCount + getResources().getString(R.string.text_course2));
            }

            ((ExpandableListView) parent).expandGroup(groupPosition);

            return convertView;
        }

        /**
         * Ids are positions, which change when the data changes, so they are reported as not
         * stable.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Every child row can be selected, so taps reach the row and its buttons.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holds the row's image, three text views and the More and Buy buttons, and is stored as
         * the view's tag.
         */
        private class ViewHolder {
            Button btn_More, btn_Buy;
            ImageView img_about;
            TextView text_about, text_more, txt_courseName;
        }
    }
}
