/*
 * Shows one of two lists, support tickets or email communications, chosen by the "FromScreen"
 * extra: "PastTickets" (any case) means tickets, and any other value means communications.
 * FetchGetAllSupportTickets builds the matching GET URL from the "Login" preferences. It either
 * sends the request through VolleyUtils or, when offline, hands the same URL and callback to a
 * no-network dialog. Each callback parses the JSON array with Gson into a field list, attaches an
 * adapter, and toggles the list, no-data text, retry button and progress layout. Row clicks read
 * the same field list by position to fill the details screen. The callbacks must be assigned in
 * onCreate before the first fetch.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.util.AdapterEmailCommunications;
import com.util.Alert;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoEmailCommunications;
import com.util.PojoPastTickets;
import com.util.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own item-click listener so that a single onItemClick serves both list modes.
 */
public class ActivitySupportCentrePastTickets extends Activity implements AdapterView.OnItemClickListener{

    private ListView mListViewPastTickets;
    /**
     * Replaced wholesale on each successful ticket response, and read directly by
     * Adapter_PastTickets for its row count and every row's data.
     */
    private List<PojoPastTickets> mListPastTickets;
    private Adapter_PastTickets mAdapterPastTickets;
    /**
     * Recomputed at the start of every fetch, so a retry sees the current connectivity.
     */
    private boolean mInternetAvailable;
    private ApiResultCallback mCallbackGetAllSupportTickets, mCallbackGetAllEmailCommunicationsByCustId;
    /**
     * Must be present in the launching intent, because equalsIgnoreCase is called on it without a
     * null check in onCreate, the fetch and onItemClick.
     */
    private String mFromScreen;
    private SharedPreferences mPref;
    private TextView mTxtNoData;
    private View mLayoutProgress;
    /**
     * Written by Adapter_PastTickets.getView for the row being built and then set on that row's
     * status view, so it is shared across rows rather than held per row.
     */
    private String mQueryStatus;
    private Button mBtnRetry;
    private AdapterEmailCommunications mAdapterEmailCommunications;
    /**
     * Indexed by position in onItemClick, so it must stay the same list the communications adapter
     * was built from.
     */
    private List<PojoEmailCommunications> mEmailCommunicationsList;
    private FloatingActionButton mImgFloating;
    private TextView mTxtTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pasttickets);

        mListViewPastTickets = (ListView) findViewById(R.id.listview_pasttickets);
        mFromScreen = getIntent().getStringExtra("FromScreen");
        // Supplies "UserName" and "UserId" for the request URLs and receives the "Terminate"
        // marker when a request returns 401.
        mPref = getSharedPreferences("Login",Context.MODE_PRIVATE);
        mTxtNoData = (TextView) findViewById(R.id.text_nopasttickets);
        mTxtTitle = (TextView) findViewById(R.id.header_texttitle);
        if (mFromScreen.equalsIgnoreCase("PastTickets")){
            mTxtTitle.setText(getResources().getString(R.string.text_pasttickets));
        }
        else {
            mTxtTitle.setText(getResources().getString(R.string.text_communication));
        }
        mImgFloating = (FloatingActionButton) findViewById(R.id.img_floating);
        mLayoutProgress = findViewById(R.id.layout_progressinfo);
        mBtnRetry = (Button) findViewById(R.id.btn_retry);
        // Retrying goes through the same fetch method, which checks mFromScreen again and so
        // reloads whichever list this screen shows.
        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FetchGetAllSupportTickets();
            }
        });
        mImgFloating.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(ActivitySupportCentrePastTickets.this,R.color.colorGreen_floatingicon)));
        mTxtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Forwards FromScreen and the list_ATP extra unchanged. FLAG_ACTIVITY_CLEAR_TOP makes an
        // existing instance of the raise-ticket activity come forward, with the activities above
        // it removed.
        mImgFloating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivitySupportCentrePastTickets.this,ActivitySupportCentreRaiseTicket.class);
                intent.putExtra("FromScreen",mFromScreen);
                intent.putExtra("list_ATP",getIntent().getParcelableArrayListExtra("list_ATP"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        mListViewPastTickets.setOnItemClickListener(this);
        // Both callbacks are assigned before the fetch at the end of onCreate, because a response
        // or the offline dialog needs a non-null callback to deliver to.
        mCallbackGetAllEmailCommunicationsByCustId = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String response, int Status_Code) {
                // As for tickets, a 401 goes to login and any other status shows the no-data text
                // with retry. If the body is "null", Gson returns null and size() throws; the
                // catch only prints it.
                if (Status_Code == 200){
                    try {
                        // This empty list is discarded; the fromJson result on the next lines
                        // replaces it.
                        mEmailCommunicationsList = new ArrayList<>();
                        Gson gson = new Gson();
                        Type listOfRPojo = new TypeToken<List<PojoEmailCommunications>>() {}.getType();
                        mEmailCommunicationsList = gson.fromJson(response, listOfRPojo);
                        // An empty JSON array counts as no data: the list is hidden and the
                        // no-data text and retry button are shown instead.
                        if (!(mEmailCommunicationsList.size() == 0)){
                            mAdapterEmailCommunications = new AdapterEmailCommunications(ActivitySupportCentrePastTickets.this, R.layout.model_pasttickets, mEmailCommunicationsList);
                            mListViewPastTickets.setAdapter(mAdapterEmailCommunications);
                            mTxtNoData.setVisibility(View.GONE);
                            mBtnRetry.setVisibility(View.GONE);
                            mLayoutProgress.setVisibility(View.GONE);
                            mListViewPastTickets.setVisibility(View.VISIBLE);
                        }
                        else {
                            mTxtNoData.setVisibility(View.VISIBLE);
                            mBtnRetry.setVisibility(View.VISIBLE);
                            mLayoutProgress.setVisibility(View.GONE);
                            mListViewPastTickets.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (Status_Code == 401){
                    GoToLogin();
                }
                else {
                    mTxtNoData.setVisibility(View.VISIBLE);
                    mBtnRetry.setVisibility(View.VISIBLE);
                    mListViewPastTickets.setVisibility(View.GONE);
                    mLayoutProgress.setVisibility(View.GONE);
                }
            }
        };
        // Same flow as the communications callback, except that the adapter gets no list and reads
        // mListPastTickets through the outer class.
        mCallbackGetAllSupportTickets = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String response, int Status_Code) {
                if (Status_Code == 200){
                    try {
                        mListPastTickets = new ArrayList<>();
                        Gson gson = new Gson();
                        Type listOfRPojo = new TypeToken<List<PojoPastTickets>>() {}.getType();
                        mListPastTickets = gson.fromJson(response, listOfRPojo);
                        if (!(mListPastTickets.size() == 0)){
                            // The adapter is built only after mListPastTickets holds a non-empty
                            // list, which its getCount override depends on.
                            mAdapterPastTickets = new Adapter_PastTickets(ActivitySupportCentrePastTickets.this, R.layout.model_pasttickets);
                            mListViewPastTickets.setAdapter(mAdapterPastTickets);
                            mTxtNoData.setVisibility(View.GONE);
                            mBtnRetry.setVisibility(View.GONE);
                            mLayoutProgress.setVisibility(View.GONE);
                            mListViewPastTickets.setVisibility(View.VISIBLE);
                        }
                        else {
                            mTxtNoData.setVisibility(View.VISIBLE);
                            mBtnRetry.setVisibility(View.VISIBLE);
                            mLayoutProgress.setVisibility(View.GONE);
                            mListViewPastTickets.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (Status_Code == 401){
                    GoToLogin();
                }
                else {
                    mTxtNoData.setVisibility(View.VISIBLE);
                    mBtnRetry.setVisibility(View.VISIBLE);
                    mListViewPastTickets.setVisibility(View.GONE);
                    mLayoutProgress.setVisibility(View.GONE);
                }
            }
        };
        // First load. The view lookups and both callbacks above must already be in place.
        FetchGetAllSupportTickets();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every getResources() call in this activity resolves through the context returned by
        // LocaleHelper.onAttach, so titles, month names and status labels follow that context's
        // configuration.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    // Turns a "yyyy-MM-ddT..." timestamp into e.g. "05th March, 2019"
    private String split(String addedDate){
        // Requires at least three dash-separated parts; a value such as "2019-03" makes split[2]
        // throw ArrayIndexOutOfBoundsException. With "2019-03-05T10:20:00", split[1] is "03",
        // split[0] is "2019", and split[2] "05T10:20:00" splits on "T" to give day "05".
        String[] split = addedDate.split("-");
        String[] x = split[2].split("T");
        String getDate = getDate(x[0]);
        // The day keeps its leading zero, so a date on the 5th shows as "05th" rather than "5th".
        return x[0]+getDate+" "+getMonth(split[1])+", "+split[0];
    }

    /**
     * Matches the two-digit day text exactly. "11", "12" and "13" fall to "th" as English
     * requires, and an unpadded "1" also gets "th" because it does not equal "01".
     */
    private String getDate(String date){
        String strDate;
        switch(date) {
            case "01":
            case "21":
            case "31":
                strDate = "st";
                break;
            case "02":
            case "22":
                strDate = "nd";
                break;
            case "03":
            case "23":
                strDate = "rd";
                break;
            default:
                strDate = "th";
        }
        return strDate;
    }

    /**
     * Any value outside "01" to "12" is returned unchanged, so "13" would be shown as the month
     * text "13".
     */
    private String getMonth(String str){
        switch (str){
            case "01": str = getResources().getString(R.string.month_January);
                break;
            case "02": str = getResources().getString(R.string.month_February);
                break;
            case "03": str = getResources().getString(R.string.month_March);
                break;
            case "04": str = getResources().getString(R.string.month_April);
                break;
            case "05": str = getResources().getString(R.string.month_May);
                break;
            case "06": str = getResources().getString(R.string.month_June);
                break;
            case "07": str = getResources().getString(R.string.month_July);
                break;
            case "08": str = getResources().getString(R.string.month_August);
                break;
            case "09": str = getResources().getString(R.string.month_September);
                break;
            case "10": str = getResources().getString(R.string.month_October);
                break;
            case "11": str = getResources().getString(R.string.month_November);
                break;
            case "12": str = getResources().getString(R.string.month_December);
                break;
        }
        return str;
    }

    private void FetchGetAllSupportTickets(){
        // Alert.isNetworkAvailable is checked on every call, so the online and offline branches
        // are chosen afresh on each retry.
        mInternetAvailable = Alert.isNetworkAvailable(ActivitySupportCentrePastTickets.this);
        VolleyUtils service = new VolleyUtils(ActivitySupportCentrePastTickets.this);
        if (mInternetAvailable){
            if (mFromScreen.equalsIgnoreCase("PastTickets")){
                // The e-mail is URL-encoded so characters such as '+' or '@' survive as a query
                // value; a missing UserName yields an empty emailId.
                String url = getResources().getString(R.string.Live_server_Domain)+getResources().getString(R.string.GetAllSupportTickets_Url)+"?emailId="+Uri.encode(mPref.getString("UserName",""));
                service.GET_METHOD(ActivitySupportCentrePastTickets.this, mCallbackGetAllSupportTickets, url);
            }
            else {
                // Communications are keyed by the numeric customer id, which defaults to 0 when
                // "UserId" was never stored.
                String urlEmailCommunication = getResources().getString(R.string.Live_server_Domain)+getResources().getString(R.string.GetAllEmailCommunicationsByCustId_Url)+"?custId="+mPref.getInt("UserId",0);
                service.GET_METHOD(ActivitySupportCentrePastTickets.this, mCallbackGetAllEmailCommunicationsByCustId, urlEmailCommunication);
            }
        }
        else {
            if (mFromScreen.equalsIgnoreCase("PastTickets")){
                String url = getResources().getString(R.string.Live_server_Domain)+getResources().getString(R.string.GetAllSupportTickets_Url)+"?emailId="+Uri.encode(mPref.getString("UserName",""));
                // Offline, no request is sent here. The dialog receives the URL and the callback
                // the online branch would have used, together with the no-network message and the
                // retry and cancel labels.
                Alert.display_GeneralDialog(ActivitySupportCentrePastTickets.this, mCallbackGetAllSupportTickets, url, getResources().getString(R.string.alert_nonetwork), getResources().getString(R.string.retry), getResources().getString(R.string.alert_button_cancel));
            }
            else {
                String urlEmailCommunication = getResources().getString(R.string.Live_server_Domain)+getResources().getString(R.string.GetAllEmailCommunicationsByCustId_Url)+"?custId="+mPref.getInt("UserId",0);
                // This branch passes literal English labels, where the ticket branch above uses
                // string resources.
                Alert.display_GeneralDialog(ActivitySupportCentrePastTickets.this, mCallbackGetAllEmailCommunicationsByCustId, urlEmailCommunication, "No Network Connection", "Retry","Cancel");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(ActivitySupportCentrePastTickets.this, ActivitySupportCentrePastTicketsDetails.class);
        // Position i indexes the list that backs the visible adapter, so the mode checked here
        // must match the mode that loaded the list.
        if (mFromScreen.equalsIgnoreCase("PastTickets")){
            // QueryNo is sent as a String through the "" concatenation, whatever type getQueryNo
            // returns.
            intent.putExtra("QueryNo",""+ mListPastTickets.get(i).getQueryNo());
            intent.putExtra("QReadStatus", mListPastTickets.get(i).getQReadStatus());
            intent.putExtra("QAReadStatus", mListPastTickets.get(i).getQAReadStatus());
            intent.putExtra("FromScreen","PastTickets");
        }
        else {
            intent.putExtra("EmailBody",mEmailCommunicationsList.get(i).getEmailBody());
            intent.putExtra("EmailSubject",mEmailCommunicationsList.get(i).getEmailSubject());
            intent.putExtra("EcommID",mEmailCommunicationsList.get(i).getEcommID());
            // AddedDate is formatted by split before sending, so the details screen receives
            // display text rather than the raw timestamp.
            intent.putExtra("AddedDate",split(mEmailCommunicationsList.get(i).getAddedDate()));
            intent.putExtra("BrandName",mEmailCommunicationsList.get(i).getBrandName());
            intent.putExtra("FromScreen","Communications");
        }
        startActivity(intent);
    }

    /**
     * apply() writes the "Terminate" marker asynchronously. This activity is not finished here;
     * FLAG_ACTIVITY_CLEAR_TOP only removes it if an ActivityLogin instance lies below it in the
     * task.
     */
    private void GoToLogin(){
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString("Terminate", "Terminate"); // Storing string
        editor.apply();
        Intent intent = new Intent(ActivitySupportCentrePastTickets.this, ActivityLogin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the support home page with list_ATP forwarded.
        // super.onBackPressed() then finishes this activity.
        Intent intent = new Intent(ActivitySupportCentrePastTickets.this, ActivitySupportCentreHomePage.class);
        intent.putExtra("list_ATP", getIntent().getParcelableArrayListExtra("list_ATP"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
    
    /**
     * The ArrayAdapter storage is never filled; the row count and row data come from the outer
     * mListPastTickets through the two overrides below.
     */
    class Adapter_PastTickets extends ArrayAdapter<ArrayList<PojoPastTickets>> {

        Context context;
        /**
         * Reassigned on every getView call, so it only refers to the most recently built row.
         */
        ViewHolder holder;

        public Adapter_PastTickets(Context context, int resource) {
            super(context, resource);
            this.context = context;
        }

        @Override
        public int getCount() {
            return mListPastTickets.size();
        }

        class ViewHolder {
            ImageView image_logo,
                    image_ticketNumber,
                    image_ticketDate,
                    image_ticketCategory;
            RelativeLayout layout_ModelPasTickets;
            TextView text_ticketCreatedBy,
                    text_ticketReplyCount,
                    text_ticketStatus,
                    text_ticketDescription,
                    text_ticketNumber,
                    text_ticketDate,
                    text_ticketCategory;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the passed-in view is not reused; the tag
            // set below is not read back within this adapter.
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.model_pasttickets, null);
            holder.layout_ModelPasTickets = (RelativeLayout) view.findViewById(R.id.layout_modelpasttickets);
            holder.image_logo = (ImageView) view.findViewById(R.id.img_logo);
            holder.text_ticketCreatedBy = (TextView) view.findViewById(R.id.text_createdby);
            holder.text_ticketReplyCount = (TextView) view.findViewById(R.id.text_replycount);
            holder.text_ticketStatus = (TextView) view.findViewById(R.id.text_ticketstatus);
            holder.text_ticketDescription = (TextView) view.findViewById(R.id.text_ticketdescription);
            holder.image_ticketNumber = (ImageView) view.findViewById(R.id.img_ticketno);
            holder.text_ticketNumber = (TextView) view.findViewById(R.id.text_ticketno);
            holder.image_ticketDate = (ImageView) view.findViewById(R.id.img_ticketdate);
            holder.text_ticketDate = (TextView) view.findViewById(R.id.text_ticketdate);
            holder.image_ticketCategory = (ImageView) view.findViewById(R.id.img_ticketcategory);
            holder.text_ticketCategory = (TextView) view.findViewById(R.id.text_ticketcategory);
            view.setTag(holder);
            // Picasso loads the brand logo asynchronously and shows the header logo placeholder
            // until the image arrives.
            Picasso.get().load(mListPastTickets.get(position).getBrandLogo()).placeholder(R.drawable.header_logohome).into(holder.image_logo);
            // Names of 11 or more characters are broken onto two lines by getSafeSubstring;
            // shorter ones are shown as they are.
            holder.text_ticketCreatedBy.setText(getSafeSubstring(mListPastTickets.get(position).getCreatedBy(),11));
            // Counts of 0 and 1 use the singular "Reply" resource; for example, 2 gives "2"
            // followed by the "Replies" resource.
            if (mListPastTickets.get(position).getReplyCount() <= 1){
                holder.text_ticketReplyCount.setText(mListPastTickets.get(position).getReplyCount()+context.getResources().getString(R.string.text_Reply));
            }
            else {
                holder.text_ticketReplyCount.setText(mListPastTickets.get(position).getReplyCount()+context.getResources().getString(R.string.text_Replies));
            }
            // Status codes 1, 2 and 3 each set both the label and a matching background drawable
            // for the status view.
            switch (mListPastTickets.get(position).getQueryStatus()){
                case 1: mQueryStatus = context.getResources().getString(R.string.text_open);
                        holder.text_ticketStatus.setBackgroundResource(R.drawable.open_status);
                        break;
                case 2: mQueryStatus = context.getResources().getString(R.string.text_In_Process);
                        holder.text_ticketStatus.setBackgroundResource(R.drawable.inprocess_status);
                        break;
                case 3: mQueryStatus = context.getResources().getString(R.string.text_closed);
                        holder.text_ticketStatus.setBackgroundResource(R.drawable.closed_status);
                        break;
            }
            holder.text_ticketStatus.setText(mQueryStatus);
            holder.text_ticketDescription.setText(mListPastTickets.get(position).getSubject());
            // Prefixes the query number with the localized "No" string, e.g. the resource text
            // followed by the number.
            holder.text_ticketNumber.setText(getResources().getString(R.string.text_no)+mListPastTickets.get(position).getQueryNo());
            holder.text_ticketDate.setText(split(mListPastTickets.get(position).getCreatedOn()));
            holder.text_ticketCategory.setText(mListPastTickets.get(position).getCategoryName());

            // A switch on a null String throws NullPointerException, so a null category is mapped
            // to "" first, which then falls to the default "others" icon.
            String ticketCategory;
            if (mListPastTickets.get(position).getCategoryName() == null){
                ticketCategory = "";
            }
            else {
                ticketCategory = mListPastTickets.get(position).getCategoryName();
            }
            switch (ticketCategory) {
                // Both category spellings share the certifications icon.
                case "About Certifications":
                case "Certifications":
                    holder.image_ticketCategory.setImageResource(R.drawable.ic_about_certifications);
                    break;
                case "Classroom Courses": holder.image_ticketCategory.setImageResource(R.drawable.ic_classroom_courses);
                    break;
                case "Online Courses": holder.image_ticketCategory.setImageResource(R.drawable.ic_online_courses);
                    break;
                case "Classroom Programs": holder.image_ticketCategory.setImageResource(R.drawable.ic_classroom_programs);
                    break;
                case "Online Programs": holder.image_ticketCategory.setImageResource(R.drawable.ic_online_programs);
                    break;
                case "Authorized Content Partner": holder.image_ticketCategory.setImageResource(R.drawable.ic_authorised_content_partner);
                    break;
                case "Trainer Resources": holder.image_ticketCategory.setImageResource(R.drawable.ic_trainer_resources);
                    break;
                case "Payments": holder.image_ticketCategory.setImageResource(R.drawable.ic_payments);
                    break;
                case "Technical": holder.image_ticketCategory.setImageResource(R.drawable.ic_technical);
                    break;
                case "Manage Organization Profile": holder.image_ticketCategory.setImageResource(R.drawable.ic_manageorganizationprofile);
                    break;
                case "Manage Financials": holder.image_ticketCategory.setImageResource(R.drawable.ic_manage_financials);
                    break;
                case "Manage Operations": holder.image_ticketCategory.setImageResource(R.drawable.ic_manageoperations);
                    break;
                case "Subscription": holder.image_ticketCategory.setImageResource(R.drawable.ic_subscription);
                    break;
                case "University Connect Program": holder.image_ticketCategory.setImageResource(R.drawable.ic_university);
                    break;
                case "Exams": holder.image_ticketCategory.setImageResource(R.drawable.ic_exams);
                    break;
                case "Grievance Redressal - Partner": holder.image_ticketCategory.setImageResource(R.drawable.ic_grievance);
                    break;
                case "Training Enquiry": holder.image_ticketCategory.setImageResource(R.drawable.ic_training_enquiry);
                    break;
                default:holder.image_ticketCategory.setImageResource(R.drawable.ic_others);
            }

            // The grey tint is applied only when both read flags equal 1. Color.parseColor reads
            // "#4DCCCCCC" as #AARRGGBB, giving a semi-transparent light grey.
            if ((mListPastTickets.get(position).getQReadStatus() == 1) && (mListPastTickets.get(position).getQAReadStatus() == 1)){
                holder.layout_ModelPasTickets.setBackgroundColor(Color.parseColor("#4DCCCCCC"));
            }

            return view;
        }

        /**
         * Returns s unchanged when it is null, empty or shorter than end. Otherwise it splits at
         * dots if s contains any, or else at spaces, and joins only the first two parts with a
         * newline, dropping the rest. For example, "Support Team Lead" (17 chars, no dot) gives
         * "Support\nTeam", and "admin.user01" gives "admin\nuser01".
         */
        public String getSafeSubstring(String s, int end) {
            if (TextUtils.isEmpty(s) || s.length() < end) {
                return s;
            }
            else {
                if(s.contains(".")) {
                    String[] parts = s.split("[.]");
                    // String.split drops trailing empty parts, so a value ending in its only dot,
                    // such as "abcdefghijk.", yields one part and is returned whole.
                    if (parts.length < 2) {
                        return s;
                    }
                    return parts[0] +"\n"+ parts[1]; // \n is for new line
                }
                else {
                    String[] parts = s.split(" ");
                    // A long value with no dot and no space, e.g. "abcdefghijkl", yields one part
                    // and is returned as it is.
                    if (parts.length < 2) {
                        return s;
                    }
                    return parts[0] +"\n"+ parts[1];
                }
            }
        }

    }

}
