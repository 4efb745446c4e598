/*
 * Shows dialogs that let the user retry a failed network request or take another action, and
 * checks for connectivity. retryPostCall re-runs a LongRunningOperationPost with the original
 * arguments. display_GeneralDialog repeats a GET through VolleyUtils, and its negative button
 * picks an action based on the hosting activity and the message. In retryLoginPostCall, both
 * buttons only dismiss the dialog. Retried POST tasks are kept in a static field shared by all
 * calls, so each retry replaces the previous reference.
 */
package com.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.app.ActivityCompat;

import com.dravonia.ActivitySupportCentrePastTickets;
import com.dravonia.ActivitySupportCentrePastTicketsDetails;
import com.dravonia.ActivitySupportCentreRaiseTicket;
import com.dravonia.LongRunningOperationPost;
import com.dravonia.LongRunningTaskLogin;

import java.util.List;

import org.apache.http.NameValuePair;

public class Alert {

    static LongRunningTaskLogin longRunningTaskLogin;
    /**
     * Holds the most recently started retry task; every positive tap in retryPostCall overwrites
     * it.
     */
    static LongRunningOperationPost longRunningOperationPost;
    List<NameValuePair> nameValuePairs;

    /**
     * msg is the dialog text, and yes and no label the positive and negative buttons.
     */
    public static void retryPostCall(final Context context, final ApiResultCallback callback,
                                     final String url, final List<NameValuePair> nameValuePairs, String msg, String yes, String no){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A new task is built on each tap, reusing the same callback, url and parameters
                // as the call being retried.
                longRunningOperationPost = new LongRunningOperationPost(context, callback, url, nameValuePairs);
                longRunningOperationPost.execute();
            }
        });
        builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public static void retryLoginPostCall(final Context context, final ApiResultCallback callback, final String url,
                                          final List<NameValuePair> nameValuePairs, String msg, String yes, String no){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Takes an Activity rather than a Context because the negative branch may start an activity or
     * request a permission from it.
     */
    public static void display_GeneralDialog(final Activity context, final ApiResultCallback callback, final String url,
                                             String msg, String yes, String no){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The GET is repeated with the same callback and url, so the result goes back to
                // the original caller.
                VolleyUtils volleyUtils = new VolleyUtils(context);
                volleyUtils.GET_METHOD(context, callback, url);

            }
        });
        builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The message is compared case-insensitively with the offline text, so a
                // connectivity failure never redirects. For example, on the raise-ticket screen
                // with "No network connection" as the message, both activity branches are skipped
                // and the callback gets the empty result.
                if((context instanceof ActivitySupportCentreRaiseTicket) && !msg.equalsIgnoreCase("No network connection")) {
                    Intent intent = new Intent(context, ActivitySupportCentrePastTickets.class);
                    intent.putExtra("FromScreen", "PastTickets");
                    context.startActivity(intent);
                }else if((context instanceof ActivitySupportCentrePastTicketsDetails) && !msg.equalsIgnoreCase("No network connection")) {
                    // The request code comes back to that activity's permission result handler.
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ActivitySupportCentrePastTicketsDetails.REQUEST_READ_STORAGE);
                }else {
                    // Reached for any other activity, or for the offline message; the caller
                    // receives an empty string and 0.
                    callback.getResult_Callback("", 0);
                }
            }
        });
        builder.show();
    }

    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // yields false instead of throwing.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
