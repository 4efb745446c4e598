/*
 * Shows the signed-in user's past webinars in a vertical list, or a message when there are none or
 * the request fails. onCreateView inflates the layout, reads the "Login" preferences and builds
 * the response callback. onStart then sends a GET for the user's enrolled webinars, so the
 * callback and preferences exist before any request goes out. The callback parses the
 * "FutureWebinar" and "PastWebinar" arrays with Gson and hands both lists to WebinarHomeAdapter in
 * "Past" mode, switching visibility between the progress view, the no-data text and the list.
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
import com.util.PojoAddNewMessageToPage;
import com.util.PojoEnrolledWebinars;
import com.util.VolleyUtils;
import com.util.WebinarHomeAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PastWebinarTab extends Fragment {

    RecyclerView recyclerView;
    private String TAG = "ActivityScrumToolHome";
    View layout_progressinfo;
    SharedPreferences mPref;
    /**
     * Both lists are replaced, not appended to, on each successful response, so a repeated fetch
     * from onStart shows only the latest server data.
     */
    private List<PojoEnrolledWebinars> pojoFutureWebinarList, pojoPastWebinarList;
    private List<PojoAddNewMessageToPage> pojoAddNewMessageToPageList;
    private ApiResultCallback callbackGetAllEnrolledWebinars;
    private ApiResultCallback callbackWebinar, callbackWebinar2;
    TextView tvNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container because the fragment
        // framework adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_webinar_home, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        layout_progressinfo = rootView.findViewById(R.id.layout_progressinfo);
        tvNoData = rootView.findViewById(R.id.tvNoData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        Context context1 = getActivity();
        // These preferences supply the UserName that callGetAllEnrolledWebinarsAPI sends as
        // emailId.
        mPref = context1.getSharedPreferences("Login", Context.MODE_PRIVATE);

        // A 200 status loads the list; any other status hides the progress view and shows an
        // error in the no-data text.
        callbackGetAllEnrolledWebinars = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int callbackBackPressed) {

                if (callbackBackPressed == 200) {
                    Log.d(TAG, "getResult_Callback: ");

                    JSONObject object;
                    JSONArray jsonArrayFutureWebinars = null, jsonArrayPastWebinars = null;
                    // If parsing fails, the progress view is hidden and an error is shown.
                    try {
                        object = new JSONObject(result);
                        // getJSONArray throws when a key is missing or is not an array, so a
                        // response lacking either array takes the catch path and shows the error
                        // text.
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
                    // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson
                    // builds PojoEnrolledWebinars elements instead of generic maps. The org.json
                    // array is turned back into text because Gson parses from a string here.
                    Type typeFutureWebinars = new TypeToken<ArrayList<PojoEnrolledWebinars>>() {
                    }.getType();
                    pojoFutureWebinarList = gsonFutureWebinars.fromJson(jsonArrayFutureWebinars.toString(), typeFutureWebinars);

                    Gson gsonPastWebinars = new Gson();
                    Type typePastWebinars = new TypeToken<ArrayList<PojoEnrolledWebinars>>() {
                    }.getType();
                    pojoPastWebinarList = gsonPastWebinars.fromJson(jsonArrayPastWebinars.toString(), typePastWebinars);


                    // The list appears only when the past array has entries. For example, one
                    // future webinar and an empty PastWebinar array lead to the no-past-webinar
                    // text, even though the future list is non-empty.
                    if (pojoFutureWebinarList != null && pojoPastWebinarList.size() > 0) {
                        WebinarHomeAdapter adapter = new WebinarHomeAdapter(getActivity(), pojoFutureWebinarList, pojoPastWebinarList, "Past");
                        recyclerView.setAdapter(adapter);
                        layout_progressinfo.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        layout_progressinfo.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(R.string.text_no_past_webinar);
                    }

                } else {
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
        // onStart runs each time the fragment is started again, so returning to the tab fetches
        // the list again through the callback built in onCreateView.
        callGetAllEnrolledWebinarsAPI();
    }

    /**
     * The query text is appended straight after the getAllEnrolledWebinars resource, so any '?'
     * separator comes from that resource. The status and body arrive in
     * callbackGetAllEnrolledWebinars.
     */
    public void callGetAllEnrolledWebinarsAPI() {
        // The email is URL encoded and certId is fixed at 0. An empty stored
        // UserName still sends the request with an empty emailId.
        VolleyUtils.GET_METHOD(getActivity(), callbackGetAllEnrolledWebinars, getResources().getString(R.string.App_Server) + getResources().getString(R.string.getAllEnrolledWebinars) + "emailId=" + Uri.encode(mPref.getString("UserName", "")) + "&certId=0");
    }

}
