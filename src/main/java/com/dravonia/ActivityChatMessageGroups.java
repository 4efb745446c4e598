/*
 * Loads the list of chat groups from the server once when the activity is created, parses the JSON
 * into PojoMessageGroups and shows it through AdapterChatMessageGroups. Tapping a group opens
 * ActivityChatMessage with that group's GroupId extra, which that screen uses for its fetch and
 * send requests. The header title works as a back button.
 */
package com.dravonia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.AdapterChatMessageGroups;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoMessageGroups;
import com.util.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ActivityChatMessageGroups extends AppCompatActivity {
    private ApiResultCallback mCallbackGetAtpGroups;
    private ListView mListViewMessageGroups;
    private ArrayList<PojoMessageGroups> mListMessageGroups;
    private View mLayoutProgress;

    private TextView mTextTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_groups);

        mLayoutProgress = findViewById(R.id.layout_progressinfo);

        mTextTitle = (TextView) findViewById(R.id.header_texttitle);
        mTextTitle.setText(getResources().getString(R.string.title_messagegroup));
        mTextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mListViewMessageGroups = (ListView) findViewById(R.id.listview_MessageGroups);

        // On a 200 response, the group list is parsed and shown, and the progress view is hidden.
        // A parse failure is caught; the progress view is then hidden and a message shown. Non-200 responses
        // are ignored.
        mCallbackGetAtpGroups = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String response, int status) {

                if (status == 200) {
                    try {
                        mListMessageGroups = new ArrayList<>();
                        Gson gSon = new Gson();
                        Type typeClassList = new TypeToken<ArrayList<PojoMessageGroups>>() {
                        }.getType();
                        mListMessageGroups = gSon.fromJson(response, typeClassList);

                        // Rows use the list_contentunderchapter layout; the adapter is built on
                        // the same list that the item click handler indexes, so positions line up.
                        AdapterChatMessageGroups adapter = new AdapterChatMessageGroups(ActivityChatMessageGroups.this, R.layout.list_contentunderchapter, mListMessageGroups);
                        mListViewMessageGroups.setAdapter(adapter);

                        mLayoutProgress.setVisibility(View.GONE);
                        mListViewMessageGroups.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLayoutProgress.setVisibility(View.GONE);
                        Toast.makeText(ActivityChatMessageGroups.this, getResources().getString(R.string.alert_error), Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

        // Sent after the callback is assigned, because the callback object is handed over here.
        // The request runs once and nothing here repeats it, so the list changes only when the
        // activity is created again.
        VolleyUtils volleyUtils = new VolleyUtils(ActivityChatMessageGroups.this);
        volleyUtils.GET_METHOD(ActivityChatMessageGroups.this, mCallbackGetAtpGroups, getResources().getString(R.string.App_Server) + getResources().getString(R.string.GetATpGroups_Url));

        // The listener is set before any data arrives, but rows, and so clicks, exist only after a
        // successful response.
        mListViewMessageGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent in = new Intent(ActivityChatMessageGroups.this, ActivityChatMessage.class);
                // getGroupId is passed as the GroupId extra; ActivityChatMessage reads it with
                // getIntExtra, defaulting to 0.
                in.putExtra("GroupId",mListMessageGroups.get(position).getGroupId());
                startActivity(in);
            }
        });
    }
    /**
     * Wraps the base context through LocaleHelper.onAttach before super stores it, as the chat
     * screen does.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Context contextWrapper = LocaleHelper.onAttach(newBase);
        super.attachBaseContext(contextWrapper);
    }

    /**
     * Sets the slide animation before super finishes the activity, so the exit uses it.
     */
    @Override
    public void onBackPressed() {
        // Finish this activity
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }
}
