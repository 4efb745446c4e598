/*
 * Shows webinar rows in a RecyclerView from one of two lists, chosen by a mode string: "enrolled"
 * uses the future list and shows a countdown to the start, and any other value uses the past list
 * and shows a recording link. Each bind formats the class date, time range and language, and
 * replaces the row's click listeners. Tapping the action text on an enrolled row posts the user's
 * details from the "Login" preferences to the webinar-data endpoint. Its callback stores the
 * returned group, class and first tool in those preferences, applies the webinar language and
 * opens a tool screen. On a past row the same tap opens the video player, and countdown timers
 * live on each view holder and are cancelled on recycle and rebind.
 */
package com.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravonia.ActivityScrumToolHome;
import com.dravonia.ActivityToolHome;
import com.dravonia.ActivityVideoPlayer;
import com.dravonia.LongRunningOperationPost2;
import com.dravonia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebinarHomeAdapter extends RecyclerView.Adapter<WebinarHomeAdapter.ViewHolder> {

    private Context context;
    private List<PojoEnrolledWebinars> pojoFutureWebinarList;
    private List<PojoEnrolledWebinars> pojoPastWebinarList;
    /**
     * Mode string, compared without regard to case against "enrolled" by getItemCount,
     * onBindViewHolder and the click handler; every other value means the past list.
     */
    private String mClassName;
    /**
     * Countdown text shared by every row's timer; each use writes it and reads it straight away in
     * the same callback.
     */
    private String hms;
    private LongRunningOperationPost2 mLongPost;
    /**
     * Assigned in the click handler just before CallWebinarStdentLogin, which hands this field to
     * the post task, so it must be set first.
     */
    private ApiResultCallback mCallbackWebinarStdentLogin;
    SharedPreferences mPref;

    public WebinarHomeAdapter(Context context, List<PojoEnrolledWebinars> pojoFutureWebinarList, List<PojoEnrolledWebinars> pojoPastWebinarList, String mClassName) {
        // Fields are assigned only when a context is given; with a null context the lists, mode
        // and preferences stay null.
        if (context != null) {
            this.context = context;
            this.pojoFutureWebinarList = pojoFutureWebinarList;
            this.pojoPastWebinarList = pojoPastWebinarList;
            this.mClassName = mClassName;
            // Same "Login" preferences file that messageListAdapter opens; it holds the user name
            // fields sent to the server and the webinar values stored after a join.
            mPref = context.getSharedPreferences("Login", 0);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list that matches the mode, so both lists need not be the same length.
        if (mClassName.equalsIgnoreCase("enrolled")) {
            return pojoFutureWebinarList.size();
        } else {
            return pojoPastWebinarList.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; the mode only changes what onBindViewHolder puts into
        // it.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(com.dravonia.R.layout.webinarhomerowlayout, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);

        return viewHolder;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled holder may still have a running timer that writes into its text view;
        // cancelling it stops an old row's countdown from showing on the next row bound to this
        // holder.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int listPosition) {
        // Enrolled rows read from the future list, all others from the past list, so listPosition
        // must index the list that getItemCount counted.
        if (mClassName.equalsIgnoreCase("enrolled")) {
            String dateStr = pojoFutureWebinarList.get(listPosition).getClassDate();

            String transformedString = null;
            // The class date arrives as year-month-dayThour:minute:second and is shown as weekday,
            // day, short month and year in the device's default locale; on a parse error the
            // exception is only printed.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = null;
            try {
                date = sdf.parse(dateStr);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            sdf = new SimpleDateFormat("EEEE, dd MMM yyyy");
            transformedString = sdf.format(date);

            holder.txt_programName.setText(pojoFutureWebinarList.get(listPosition).getClassName());
            holder.txt_dateValue.setText(transformedString);
            // The time range is start time, the localized "to" text and end time, with the time
            // zone in brackets only when the item has one.
            if (pojoFutureWebinarList.get(listPosition).getClassTimeZone() != null) {
                holder.txt_dateTime.setText(pojoFutureWebinarList.get(listPosition).getStartTime() + context.getString(R.string.text_to) + pojoFutureWebinarList.get(listPosition).getEndTime() + " (" + pojoFutureWebinarList.get(listPosition).getClassTimeZone().toString() + ")");
            } else {
                holder.txt_dateTime.setText(pojoFutureWebinarList.get(listPosition).getStartTime() + context.getString(R.string.text_to) + pojoFutureWebinarList.get(listPosition).getEndTime());
            }
            holder.txt_languageValue.setText(pojoFutureWebinarList.get(listPosition).getLanguage());

            /*
             * Starts Countdown
             * */
            holder.txt_downloadReport.setVisibility(View.GONE);
            // Milliseconds left until the class starts, copied onto the holder so the timer
            // decision below reads it per row.
            holder.remainingTimeStamp = pojoFutureWebinarList.get(listPosition).getRemainingTimeStamp();

            // A holder rebound to another row may still run the timer from its previous row, so it
            // is cancelled before a new one can start.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
                holder.countDownTimer = null;
            }
            // Under one hour (3,600,000 ms) a live timer ticks each second; from one hour up the
            // text is computed once and stays fixed until the next bind.
            if (holder.remainingTimeStamp < 3600000) {
                if (holder.countDownTimer == null) {
                    // With zero or a negative remaining time the timer finishes at once and the
                    // row shows the join text straight away.
                    holder.countDownTimer = new CountDownTimer(holder.remainingTimeStamp, 1000) {
                        @Override
                        public void onTick(long remainingTimeStamp) {
                            // Minutes are taken within the hour and seconds within the minute:
                            // 754,000 ms gives 12 minutes and 754 − 720 = 34 seconds, so the row
                            // reads "12m 34s".
                            hms = String.format("%02dm %02ds", TimeUnit.MILLISECONDS.toMinutes(remainingTimeStamp) - TimeUnit.HOURS.toMinutes(
                                    TimeUnit.MILLISECONDS.toHours(remainingTimeStamp)), TimeUnit.MILLISECONDS.toSeconds(remainingTimeStamp) - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(remainingTimeStamp)));
                            holder.txt_viewRecording.setText(context.getString(R.string.text_starts_in) + hms);
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown reaches zero the same text view becomes the join
                            // action that the click handler below reacts to.
                            holder.txt_viewRecording.setText(R.string.text_join_webinar);
                        }
                    }.start();
                }
            } else {
                // Days, hours within the day and minutes within the hour: 93,780,000 ms is 26
                // hours, giving 1 day, 26 − 24 = 2 hours and 1563 − 1560 = 3 minutes, shown as
                // "01d 02h 03m".
                hms = String.format("%02dd %02dh %02dm", TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(holder.remainingTimeStamp)), TimeUnit.MILLISECONDS.toHours(holder.remainingTimeStamp) - TimeUnit.DAYS.toHours(
                        TimeUnit.MILLISECONDS.toDays(holder.remainingTimeStamp)), TimeUnit.MILLISECONDS.toMinutes(holder.remainingTimeStamp) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(holder.remainingTimeStamp)));
                holder.txt_viewRecording.setText(context.getString(R.string.text_starts_in) + hms);
            }


        } else {

            String dateStr = pojoPastWebinarList.get(listPosition).getClassDate();

            String transformedString = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = null;
            try {
                date = sdf.parse(dateStr);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            sdf = new SimpleDateFormat("EEEE, dd MMM yyyy");
            transformedString = sdf.format(date);

            holder.txt_programName.setText(pojoPastWebinarList.get(listPosition).getClassName());
            holder.txt_dateValue.setText(transformedString);
            if (pojoPastWebinarList.get(listPosition).getClassTimeZone() != null) {
                holder.txt_dateTime.setText(pojoPastWebinarList.get(listPosition).getStartTime() + context.getString(R.string.text_to) + pojoPastWebinarList.get(listPosition).getEndTime() + " (" + pojoPastWebinarList.get(listPosition).getClassTimeZone() + ")");
            } else {
                holder.txt_dateTime.setText(pojoPastWebinarList.get(listPosition).getStartTime() + context.getString(R.string.text_to) + pojoPastWebinarList.get(listPosition).getEndTime());
            }
            holder.txt_languageValue.setText(pojoPastWebinarList.get(listPosition).getLanguage());


            // Without a recording link the view-recording action is hidden, so the player branch
            // of the click handler is reached only for rows that have one.
            if (pojoPastWebinarList.get(listPosition).getPastVideoLink() == null) {
                holder.txt_viewRecording.setVisibility(View.GONE);
            } else {
                holder.txt_viewRecording.setVisibility(View.VISIBLE);
            }
        }
        // Opens the item's report link in a Custom Tab, always reading the past list at this
        // position.
        holder.txt_downloadReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectUsingCustomTab(context, pojoPastWebinarList.get(listPosition).getReportDownloadLink());
            }
        });
        // Listeners are replaced on every bind and capture listPosition, so a tap acts on the row
        // that was bound last to this holder.
        holder.txt_viewRecording.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mClassName.equalsIgnoreCase("enrolled")) {
                    // The callback reads listPosition from this bind, so its language lookup uses
                    // the same row whose class id CallWebinarStdentLogin sends.
                    mCallbackWebinarStdentLogin = new ApiResultCallback() {
                        @Override
                        public void getResult_Callback(String result, int responceCode) {
                            try {
                                JSONObject jsonobject = new JSONObject(result);
                                String group_id = jsonobject.getString("GroupID");
                                String ca_type = jsonobject.getString("CAType");
                                String class_id = jsonobject.getString("ClassID");
                                // Without a ToolList the response is dropped and no screen opens;
                                // a missing GroupID, CAType or ClassID throws JSONException and
                                // also returns early.
                                if (!jsonobject.isNull("ToolList")) {
                                    String toolList = jsonobject.getString("ToolList");
                                    JSONArray jsonArray = new JSONArray(toolList);
                                    // Only the first entry of the tool list is used; its id and
                                    // name decide which screen opens.
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                    String tool_id = jsonObject1.getString("ToolID");
                                    String tool_Name = jsonObject1.getString("ToolName");
                                    String mCode = "";
                                    // Language names map to two-letter codes; a language outside
                                    // these four leaves the code empty.
                                    if (pojoFutureWebinarList.get(listPosition).getLanguage().equalsIgnoreCase("english")) {
                                        mCode = "en";
                                    } else if (pojoFutureWebinarList.get(listPosition).getLanguage().equalsIgnoreCase("spanish")) {
                                        mCode = "es";
                                    } else if (pojoFutureWebinarList.get(listPosition).getLanguage().equalsIgnoreCase("portugues")) {
                                        mCode = "pt";
                                    } else if (pojoFutureWebinarList.get(listPosition).getLanguage().equalsIgnoreCase("deutsch")) {
                                        mCode = "de";
                                    }
                                    // The values are written to preferences before the intent is
                                    // built, because the screen choice and locale below read them
                                    // back from there.
                                    SharedPreferences.Editor mEditors = mPref.edit();
                                    mEditors.putString("GroupID", group_id);
                                    mEditors.putString("CAType", ca_type);
                                    mEditors.putString("ToolName", tool_Name);
                                    mEditors.putString("ToolID", tool_id);
                                    mEditors.putString("ClassID", class_id);
                                    mEditors.putString("WebinarLanguage", mCode);
                                    mEditors.apply();
                                } else {
                                    return;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                            // A tool name equal to "scrum", ignoring case, opens the scrum tool
                            // home; any other name opens the general tool home.
                            Intent intent = new Intent(context, mPref.getString("ToolName", "").equalsIgnoreCase("scrum") ? ActivityScrumToolHome.class : ActivityToolHome.class);

                            /*
                             * To start Selected Language
                             * */

                            String languageToLoad = mPref.getString("WebinarLanguage", "en");
                            // The stored webinar language is passed to LocaleHelper before the
                            // tool screen starts.
                            LocaleHelper.setLocale(context, languageToLoad);

                            context.startActivity(intent);
                        }
                    };
                    // Posts the request for this row; the callback above runs with the server's
                    // reply.
                    CallWebinarStdentLogin(listPosition);
                } else {
                    // Past rows open the player with the recording link and an empty subtitle URL.
                    final Intent intent = new Intent(context, ActivityVideoPlayer.class);
                    intent.putExtra("VideoURL", pojoPastWebinarList.get(listPosition).getPastVideoLink().toString());
                    intent.putExtra("SubtitleURL", "");
                    context.startActivity(intent);

                }
            }
        });


    }

    /**
     * Holds the row's text views plus the countdown state that onBindViewHolder and onViewRecycled
     * manage per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txt_programName, txt_dateValue, txt_dateTime, txt_languageValue, txt_viewRecording, txt_downloadReport;
        String webinarLanguage;

        long remainingTimeStamp;
        CountDownTimer countDownTimer;


        public ViewHolder(View itemView) {
            super(itemView);
            // A tap on the row itself only logs its layout position; the actions are on the
            // view-recording and report texts.
            itemView.setOnClickListener(this);
            txt_programName = (TextView) itemView.findViewById(R.id.txt_programName);
            txt_dateValue = (TextView) itemView.findViewById(R.id.txt_dateValue);
            txt_dateTime = (TextView) itemView.findViewById(R.id.txt_dateTime);
            txt_languageValue = (TextView) itemView.findViewById(R.id.txt_languageValue);
            txt_viewRecording = (TextView) itemView.findViewById(R.id.txt_viewRecording);
            txt_downloadReport = (TextView) itemView.findViewById(R.id.txt_downloadReport);
        }

        @Override
        public void onClick(View v) {
            int pos = getLayoutPosition();
            Log.d("onclick", "onClick " + pos + " ");
        }

    }

    /**
     * Opens a URL in a Custom Tab with the header colour as toolbar colour, a share menu item, the
     * page title and fade animations on entry and exit.
     */
    private void redirectUsingCustomTab(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        builder.setToolbarColor(ContextCompat.getColor(context, com.dravonia.R.color.color_headerbackground));
        builder.addDefaultShareMenuItem();
        builder.setShowTitle(true);

        builder.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        builder.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);

        builder.build().launchUrl(context, Uri.parse(url));
    }

    /**
     * Same date conversion as the inline code in onBindViewHolder: from
     * year-month-dayThour:minute:second to weekday, day, short month and year.
     */
    private String getDateAsString(String dateStr) {
        String transformedString = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        sdf = new SimpleDateFormat("EEEE, dd MMM yyyy");
        transformedString = sdf.format(date);

        return transformedString;
    }

    /**
     * Parses the display format "weekday, dd MMM yyyy" back into a Date, returning null when
     * parsing fails.
     */
    private Date getDate(String dateStr) {

        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMM yyyy");
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        return date;
    }

    /**
     * Replaces each single space with "%20": "a b c" becomes "a%20b%20c", two spaces in a row
     * become "%20%20", and trailing spaces are dropped because split discards trailing empty
     * parts.
     */
    private String removeSpaceInURL(String url) {
        String modifiedURL = "";
        if (url.contains(" ")) {
            String urlWords[] = url.split(" ");
            for (int i = 0; i < urlWords.length; i++) {
                if (i == urlWords.length - 1) {
                    modifiedURL = modifiedURL + urlWords[i];
                } else {
                    modifiedURL = modifiedURL + urlWords[i] + "%20";
                }
            }
        } else {
            modifiedURL = url;
        }
        return modifiedURL;
    }

    /**
     * Sends the stored email (the "UserName" preference), first and last name and the row's class
     * id as form fields; the reply goes to mCallbackWebinarStdentLogin.
     */
    private void CallWebinarStdentLogin(final int listPosition) {
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        params.add(new BasicNameValuePair("EmailID", mPref.getString("UserName", "")));
        params.add(new BasicNameValuePair("FirstName", mPref.getString("FirstName", "")));
        params.add(new BasicNameValuePair("LastName", mPref.getString("LastName", "")));
        params.add(new BasicNameValuePair("ClassId", "" + pojoFutureWebinarList.get(listPosition).getClassId()));

        // The endpoint is the App_Server string followed by the GetStudentWebinarData_Url string
        // from resources.
        mLongPost = new LongRunningOperationPost2(context, mCallbackWebinarStdentLogin, context.getResources().getString(R.string.App_Server) + context.getResources().getString(R.string.GetStudentWebinarData_Url),
                params, false);
        mLongPost.execute();
    }

}
