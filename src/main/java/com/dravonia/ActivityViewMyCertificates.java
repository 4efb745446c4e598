/*
 * Shows the signed-in user's certificates in a list and opens a detail screen for the one tapped.
 * onCreate sets up the views and the navigation drawer, then registers a connectivity receiver.
 * The list loads only when networkAvailable or the retry button calls retry(). retry() sends a GET
 * request whose response goes to callback, which parses the JSON into list_getMyCertificates and
 * binds it to the ListView. The item click listener and networkUnavailable both read that same
 * field, so it always holds whatever the last successful response produced.
 */
package com.dravonia;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.AdapterDrawerLayout;
import com.util.AdapterViewCertificates;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoAtpList;
import com.util.PojoGetMyCertificates;
import com.util.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ActivityViewMyCertificates extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {

    View layout_progress;
    ApiResultCallback callback;
    LinearLayout layout_retry;
    ProgressBar progressbar;
    Button btn_retry;
    TextView text_retry, txt_title, Nocertification;

    /**
     * Starts empty and is replaced wholesale on each 200 response; click positions index straight
     * into it, so it must stay the same list the adapter was built from.
     */
    ArrayList<PojoGetMyCertificates> list_getMyCertificates;
    ListView listView_Certificates;

    private NetworkStateReceiver networkStateReceiver;
    SharedPreferences mPref;

    private Toolbar toolbar;
    TextView txt_notification;

    DrawerLayout Drawer;                                  // Declaring DrawerLayout
    ActionBarDrawerToggle mDrawerToggle;
    RecyclerView mRecyclerView;                           // Declaring RecyclerView
    RecyclerView.Adapter mAdapter;                        // Declaring Adapter For Recycler View
    RecyclerView.LayoutManager mLayoutManager;            // Declaring Layout Manager as a linear layout manager
    ArrayList<PojoAtpList> list_ATP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_my_certificates);

        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);

        layout_progress = findViewById(R.id.layout_progressinfo);
        // The spinner, retry text and retry button are looked up inside layout_progress, the panel
        // that covers the list while loading or offline.
        layout_retry = (LinearLayout) layout_progress.findViewById(R.id.layout_retry);
        progressbar = (ProgressBar) layout_progress.findViewById(R.id.progressBar1);
        btn_retry = (Button) layout_progress.findViewById(R.id.btn_retry);
        text_retry = (TextView) layout_progress.findViewById(R.id.text_retry);
        txt_title = (TextView) findViewById(R.id.txt_title);
        Nocertification = (TextView) findViewById(R.id.Nocertification);
        listView_Certificates = (ListView) findViewById(R.id.listview_certicficates);
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(getResources().getString(R.string.text_view_mycertificates));

        // Created before the receiver is registered, so networkUnavailable can call size() before
        // any response has arrived.
        list_getMyCertificates = new ArrayList<>();

        // get toolbar
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //text action bar title
        txt_notification = (TextView) toolbar.findViewById(R.id.txt_notification);
        txt_notification.setVisibility(View.GONE);

        // Assign RecyclerView from the layout
        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        // Assign DrawerLayout from the layout
        Drawer = (DrawerLayout) findViewById(R.id.DrawerLayout);
        mRecyclerView.setHasFixedSize(true);

        list_ATP = new ArrayList<>();

        //get list atp from intent
        list_ATP = (ArrayList<PojoAtpList>) getIntent().getSerializableExtra("list_ATP");

        // Declare and initialize our Adapter and pass the ATP list into it
        mAdapter = new AdapterDrawerLayout(ActivityViewMyCertificates.this, list_ATP);
        // Set Adapter. This defines the data that will populate the items in our recycler view.
        mRecyclerView.setAdapter(mAdapter);

        // Declare and initialize our LayoutManager. This determines how our items will be arranged. Linear is a simple vertical list.
        mLayoutManager = new LinearLayoutManager(this);

         /* Set LayoutManager. This will determine how our items will be arranged.
    There are 3 types, but we can make our own if we like.  */
        mRecyclerView.setLayoutManager(mLayoutManager);

        //for network connection
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // No load call follows in onCreate; the first fetch waits for the receiver to report a
        // network through networkAvailable.
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        //Api call back method
        callback = new ApiResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void getResult_Callback(String result, int statusCode) {
                Gson gson;
                // Status 200 fills the list; any other code shows the retry panel with the error
                // message.
                switch (statusCode) {
                    case 200:
                        try {
                            gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds PojoGetMyCertificates objects rather than untyped maps.
                            Type listUserType = new TypeToken<List<PojoGetMyCertificates>>() {
                            }.getType();
                            list_getMyCertificates = gson.fromJson(result, listUserType);
                            // An empty result still gets an adapter and a visible list; the
                            // Nocertification label is what tells the user there is nothing to
                            // show.
                            if (list_getMyCertificates.size() == 0) {
                                Nocertification.setVisibility(View.VISIBLE);
                            }
                            AdapterViewCertificates adapterViewCertificates = new AdapterViewCertificates(ActivityViewMyCertificates.this, R.layout.list_enrolledcoursepattern, list_getMyCertificates);
                            listView_Certificates.setAdapter(adapterViewCertificates);
                            ShowListView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        showNoChapterAvailable();
                        text_retry.setText(getResources().getString(R.string.alert_error));
                        break;
                }
            }
        };

        listView_Certificates.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(ActivityViewMyCertificates.this, ActivityDownloadCertificates.class);
                // CertName is sent URL-encoded for the certificate requests, while
                // CertNameWithSpace carries the raw name for display.
                i.putExtra("CertName", Uri.encode(list_getMyCertificates.get(position).getCertName()));
                i.putExtra("CertId", list_getMyCertificates.get(position).getCertId());
                i.putExtra("CertNameWithSpace", list_getMyCertificates.get(position).getCertName());
                i.putExtra("CertNumber", Uri.encode(list_getMyCertificates.get(position).getCertificateNumber()));
                i.putExtra("CertificateCount", list_getMyCertificates.get(position).getCertificateCount());
                // The exam date is reformatted and then URL-encoded, e.g. YYYY-03-DDThh:mm:ss
                // becomes DD Mar, YYYY and then DD%20Mar%2C%20YYYY.
                i.putExtra("ExamDate", Uri.encode(split(list_getMyCertificates.get(position).getExamDate())));
                i.putExtra("PDUCount", list_getMyCertificates.get(position).getPDUCount());
                i.putExtra("RCUCount", list_getMyCertificates.get(position).getRCUCount());
                i.putExtra("CourseCompleted", list_getMyCertificates.get(position).getCourseCompleted());
                i.putExtra("ExamStatusId", list_getMyCertificates.get(position).getExamStatusId());
                // A null CertCode becomes an empty string, so the requests do not send the text
                // "null".
                if (list_getMyCertificates.get(position).getCertCode() == null) {
                    i.putExtra("CertCode", "");
                } else {
                    i.putExtra("CertCode", Uri.encode(list_getMyCertificates.get(position).getCertCode()));
                }
                i.putExtra("BrandId", list_getMyCertificates.get(position).getBrandId());
                i.putExtra("ActivityId", list_getMyCertificates.get(position).getActivityId());

                startActivity(i);
            }
        });

        // Listeners
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });

        // The overrides only delegate to super; the toggle ties the toolbar's drawer icon to
        // Drawer.
        mDrawerToggle = new ActionBarDrawerToggle(ActivityViewMyCertificates.this, Drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

    /*Setting the actionbarToggle to drawer layout*/
        Drawer.setDrawerListener(mDrawerToggle);

        //calling sync state is necessary or else your hamburger icon wont show up
        mDrawerToggle.syncState();


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through LocaleHelper.onAttach first, so resources resolve
        // against the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Called only after an adapter is set; it swaps the loading panel for the list.
     */
    private void ShowListView() {
        listView_Certificates.setVisibility(View.VISIBLE);
        layout_progress.setVisibility(View.GONE);
    }


    /**
     * Expects at least two '-' separators, with the day before a 'T'; fewer parts throw
     * ArrayIndexOutOfBoundsException. Index 0 is the year, 1 the month and 2 the day.
     */
    private String split(String d) {
        String result = "";
        String[] split = d.split("-");
        String[] split1 = split[2].split("T");
        // Produces day, month name and year, e.g. day 15 of month 03 gives "15 Mar, " followed by
        // the year.
        result = split1[0] + " " + getMonth(split[1]) + ", " + split[0];
        return result;
    }

    /**
     * Maps two-digit month strings to names; anything unmatched, such as "3", is returned
     * unchanged. June and July are spelled in full.
     */
    private String getMonth(String month) {
        switch (month) {
            case "01":
                month = "Jan";
                break;
            case "02":
                month = "Feb";
                break;
            case "03":
                month = "Mar";
                break;
            case "04":
                month = "Apr";
                break;
            case "05":
                month = "May";
                break;
            case "06":
                month = "June";
                break;
            case "07":
                month = "July";
                break;
            case "08":
                month = "Aug";
                break;
            case "09":
                month = "Sep";
                break;
            case "10":
                month = "Oct";
                break;
            case "11":
                month = "Nov";
                break;
            case "12":
                month = "Dec";
                break;
        }
        return month;
    }

    /**
     * Joins the space-separated pieces with %20, e.g. "ab cd" becomes "ab%20cd". Because
     * String.split drops trailing empty strings, "ab " becomes "ab", while two inner spaces give
     * "%20%20". A null argument throws.
     */
    private String removeSpaceInURL(String url) {
        if (url.contains(" ")) {
            String[] split = url.split(" ");
            url = "";
            for (int i = 0; i < split.length; i++) {
                if (i == (split.length - 1)) {
                    url += split[i];
                } else {
                    url += split[i] + "%20";
                }
            }
        }
        return url;
    }

    /**
     * Shows the retry panel with the no-network message and hides the list and spinner.
     */
    public void showNoChapterAvailable() {
        layout_progress.setVisibility(View.VISIBLE);
        listView_Certificates.setVisibility(View.GONE);
        progressbar.setVisibility(View.GONE);
        layout_retry.setVisibility(View.VISIBLE);
        text_retry.setText(getResources().getString(R.string.alert_nonetwork));
    }

    @Override
    protected void onPause() {
        // Closes the drawer so it is not left open when the user returns to this screen.
        Drawer.closeDrawers();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        networkStateReceiver.removeListener(this);
        unregisterReceiver(networkStateReceiver);
        super.onDestroy();
    }

    @Override
    public void networkAvailable() {
        // Each time connectivity returns, the spinner is shown and the list is fetched again.
        ShowProgressBar();
        retry();
    }

    /**
     * Hides only the retry text and button; layout_retry itself keeps its visibility.
     */
    private void ShowProgressBar() {
        progressbar.setVisibility(View.VISIBLE);
        text_retry.setVisibility(View.GONE);
        btn_retry.setVisibility(View.GONE);
    }

    private void retry() {
        new VolleyUtils(ActivityViewMyCertificates.this);
        // Builds the URL from App_Server, getMyCertificates_url and custId set to the stored
        // UserId, which is 0 when none is saved; the response arrives in callback.
        VolleyUtils.GET_METHOD(ActivityViewMyCertificates.this, callback, getResources().getString(R.string.App_Server) + getResources().getString(R.string.getMyCertificates_url) + "custId=" + getSharedPreferences("Login", MODE_PRIVATE).getInt("UserId", 0));
    }

    @Override
    public void networkUnavailable() {
        // Shows the offline panel only if nothing has loaded yet, so a list already on screen
        // stays visible when the connection drops.
        if (list_getMyCertificates.size() == 0)
            showNoChapterAvailable();
    }
}
