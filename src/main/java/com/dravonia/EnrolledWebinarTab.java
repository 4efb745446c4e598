/*
 * onCreateView inflates the shared webinar layout, sets up the list and builds the callback.
 * onStart, which runs after it, requests the enrolled webinars for the logged-in user's e-mail
 * (pref UserName). The callback then shows either the list, a no-webinar message or an error. The
 * reply is one JSON object with FutureWebinar and PastWebinar arrays; both are parsed, but only a
 * non-empty future list makes the list visible.
 */
package com.dravonia;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.ApiResultCallback;
import com.util.PojoEnrolledWebinars;
import com.util.VolleyUtils;
import com.util.WebinarHomeAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's upcoming enrolled webinars in the "Enrolled" mode of WebinarHomeAdapter (twin
 * of PastWebinarTab); the data is reloaded from the server on every onStart.
 */
public class EnrolledWebinarTab extends Fragment {

    RecyclerView recyclerView;
    private String TAG = "EnrolledWebinarTab";
    /**
     * The progress view stays up until a reply arrives; every branch of the callback hides it.
     */
    View layout_progressinfo;
    SharedPreferences mPref;
    /**
     * Both lists are replaced by each reply's parse.
     */
    private List<PojoEnrolledWebinars> pojoFutureWebinarList, pojoPastWebinarList;
    private ApiResultCallback callbackGetAllEnrolledWebinars;
    TextView tvNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webinar_home, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        layout_progressinfo = rootView.findViewById(R.id.layout_progressinfo);
        tvNoData = rootView.findViewById(R.id.tvNoData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        Context context1 = getActivity();
        // These are the same "Login" prefs the other screens read; UserName comes from here.
        mPref = context1.getSharedPreferences("Login", Context.MODE_PRIVATE);

        callbackGetAllEnrolledWebinars = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int callbackBackPressed) {

                if (callbackBackPressed == 200) {
                    Log.d(TAG, "getResult_Callback: ");

                    JSONObject object;
                    JSONArray jsonArrayFutureWebinars = null, jsonArrayPastWebinars = null;
                    try {
                        object = new JSONObject(result);
                        // getJSONArray throws when a key is missing or is not an array, so a reply
                        // lacking either array shows the error text.
                        jsonArrayFutureWebinars = object.getJSONArray("FutureWebinar");
                        jsonArrayPastWebinars = object.getJSONArray("PastWebinar");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        layout_progressinfo.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(R.string.alert_error);
                        return;
                    }

                    Gson gsonFutureWebinars = new Gson();
                    Type typeFutureWebinars = new TypeToken<ArrayList<PojoEnrolledWebinars>>() {
                    }.getType();
                    // Each array is turned back into JSON text and mapped onto
                    // PojoEnrolledWebinars.
                    pojoFutureWebinarList = gsonFutureWebinars.fromJson(jsonArrayFutureWebinars.toString(), typeFutureWebinars);

                    Gson gsonPastWebinars = new Gson();
                    Type typePastWebinars = new TypeToken<ArrayList<PojoEnrolledWebinars>>() {
                    }.getType();
                    pojoPastWebinarList = gsonPastWebinars.fromJson(jsonArrayPastWebinars.toString(), typePastWebinars);


                    // A null or empty future list shows the no-upcoming message even when past
                    // webinars exist.
                    if (pojoFutureWebinarList != null && pojoFutureWebinarList.size() > 0) {
                        // Both lists are handed over; the "Enrolled" mode string tells the shared
                        // adapter to render the future one.
                        WebinarHomeAdapter adapter = new WebinarHomeAdapter(getActivity(), pojoFutureWebinarList, pojoPastWebinarList, "Enrolled");
                        recyclerView.setAdapter(adapter);
                        layout_progressinfo.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        layout_progressinfo.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(R.string.text_no_upcoming_webinar);
                    }

                } else {
                    // Any status other than 200 shows the generic error text.
                    layout_progressinfo.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(R.string.alert_error);
                }
            }
        };

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The request runs on every onStart, so coming back to the tab refetches the data and
        // builds a new adapter.
        callGetAllEnrolledWebinarsAPI();
    }

    @Override
    public void onDestroyView() {
        // Recycles the rows, which cancels their countdowns; onStart sets a new adapter.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    public void callGetAllEnrolledWebinarsAPI() {
        // The e-mail is URL-encoded so characters such as + and @ reach the server as written;
        // certId is sent as 0.
        VolleyUtils.GET_METHOD(getActivity(), callbackGetAllEnrolledWebinars, getResources().getString(R.string.App_Server) + getResources().getString(R.string.getAllEnrolledWebinars) + "emailId=" + Uri.encode(mPref.getString("UserName", "")) + "&certId=0");
    }

}
