/*
 * Lets the user pick either course categories or a course language, depending on the "FromScreen"
 * extra, and hands the choice to ActivityClp. In "Category" mode it fetches categories from the
 * server through VolleyUtils and shows them as a multiple-choice list with a check-all box. Done
 * then saves the current category id and name into the "Login" preferences. In any other mode it
 * shows a fixed list of five language names, and one tap maps the name to a numeric id, saves it
 * and opens ActivityClp at once. mCategoryId and mCategoryName are shared by the list, check-all
 * and Done handlers, and they reach preferences only when Done is pressed.
 */
package com.dravonia;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityCourseCategories extends ListActivity {

    private String mCategoryName, mLanguageName;
    /**
     * Ids of selected categories, rebuilt by getCheckedItemCount and by the item handler; it holds
     * just "0" once the selection collapses to all.
     */
    private Set<String> mFinalCategoryId;
    private int mCategoryId, mLanguageId;
    private SharedPreferences mPref;
    /**
     * Filled together from one server response, so index i of mListCategoryId and
     * mListCategoryName and list position i all describe the same category.
     */
    private List<String> mListCategoryId;
    private List<String> mListCategoryName;
    /**
     * Display order here fixes which position the item handler maps to which language name.
     */
    private List<String> mLanguages;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_categories);
        TextView maintitle = (TextView) findViewById(R.id.header_texttitle);
        TextView mDone = (TextView) findViewById(R.id.txt_Done);
        TextView mAll = (TextView) findViewById(R.id.txt_All);

        // Mode 0 is private; the Selected* keys written by the handlers below all go into this
        // "Login" file.
        mPref = getSharedPreferences("Login", 0);


        maintitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Saves whatever the handlers last stored; if nothing was tapped, mCategoryId is still 0
        // and mCategoryName is still null.
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityCourseCategories.this, ActivityClp.class);
                SharedPreferences.Editor editor = mPref.edit();
                editor.putInt("SelectedCategoryId", mCategoryId);
                editor.putString("SelectedCategoryName", mCategoryName);
                editor.apply();
                intent.putExtra("FromScreen", "CourseCategories");
                startActivity(intent);
                finish();
            }
        });

        // Acts only on errorcode 200, expecting a JSON array of objects with CategoryId and
        // CategoryName. A parse error stops the loop, but the adapter is still built from the rows
        // added before it, so a response that breaks at item 3 shows items 0 to 2. Any other code
        // leaves the list unset.
        ApiResultCallback resultCallback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int errorcode) {
                if (errorcode == 200) {
                    mListCategoryName = new ArrayList<>();
                    mListCategoryId = new ArrayList<>();

                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            mListCategoryId.add(jsonObject.getString("CategoryId"));
                            mListCategoryName.add(jsonObject.getString("CategoryName"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ArrayAdapter adapter = new ArrayAdapter(ActivityCourseCategories.this, android.R.layout.simple_list_item_multiple_choice, mListCategoryName);

                    getListView().setAdapter(adapter);

                }
            }
        };

        //check all listener
        View.OnClickListener chkAllClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox chkAll = (CheckBox) v;
                // Applies the box's new state to every row, so unchecking it clears all rows.
                int checkItemCount = getListView().getCount();
                for (int i = 0; i < checkItemCount; i++) {
                    getListView().setItemChecked(i, chkAll.isChecked());
                }
                // Only checking sets the all selection (id 0, "All"); unchecking leaves the
                // previous id and name in place.
                if (chkAll.isChecked()) {
                    mCategoryId = 0;
                    mCategoryName = "All";
                }

            }
        };

        //Handle item listener
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox chkAll = (CheckBox) findViewById(R.id.chkAll);
                // Counted after the ListView has already toggled the tapped row, so the count
                // includes this tap.
                int checkedCount = getCheckedItemCount();

                if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("Category")) {
                    // A second checked row collapses the choice to all. For example, tapping two
                    // categories gives a count of 2, so every row and the box get checked and
                    // mCategoryId becomes 0.
                    if (checkedCount > 1) {
                        chkAll.setChecked(true);
                        for (int i = 0; i < getListView().getCount(); i++) {
                            getListView().setItemChecked(i, chkAll.isChecked());
                        }
                        mFinalCategoryId = new HashSet<>();
                        mFinalCategoryId.add("0");
                        mCategoryId = 0;
                        mCategoryName = "All";
                    } else if (checkedCount == 0) {
                        // The tap has just unchecked the only checked row, so nothing is chosen.
                        mCategoryId = 0;
                        mCategoryName = null;
                        chkAll.setChecked(false);
                    } else {
                        // Exactly one row is checked, and it is the tapped one.
                        mCategoryId = Integer.parseInt(mListCategoryId.get(position));
                        mCategoryName = mListCategoryName.get(position);
                        chkAll.setChecked(false);
                    }

                } else {
                    // Compares the shown name, case-insensitively, with the English name and with
                    // the translated resource string; for example "Italian" gives 7, and any
                    // unmatched name falls to 4.
                    mLanguageName = mLanguages.get(position);
                    if (mLanguageName.equalsIgnoreCase("English"))
                        mLanguageId = 1;
                    else if (mLanguageName.equalsIgnoreCase("Spanish") || mLanguageName.equalsIgnoreCase(getResources().getString(R.string.language_espaol)))
                        mLanguageId = 2;
                    else if (mLanguageName.equalsIgnoreCase("Portuguese") || mLanguageName.equalsIgnoreCase(getResources().getString(R.string.language_portugus)))
                        mLanguageId = 3;
                    else if (mLanguageName.equalsIgnoreCase("German") || mLanguageName.equalsIgnoreCase(getResources().getString(R.string.language_Deutsch)))
                        mLanguageId = 5;
                    else if (mLanguageName.equalsIgnoreCase("Italian"))
                        mLanguageId = 7;
                    else
                        //other language
                        mLanguageId = 4;

                    // Coming from "Language", it just returns to ActivityClp. Otherwise it passes
                    // the incoming category name and id through (id defaults to 0) and marks the
                    // origin as CourseLanguages.
                    if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("Language")) {

                        Intent intent = new Intent(ActivityCourseCategories.this, ActivityClp.class);
                        SharedPreferences.Editor editor = mPref.edit();
                        editor.putInt("SelectedLanguageId", mLanguageId);
                        editor.putString("SelectedLanguageName", mLanguageName);
                        editor.apply();
                        intent.putExtra("FromScreen", "CourseCategories");
                        startActivity(intent);
                        finish();

                    } else {
                        Intent intent = new Intent(ActivityCourseCategories.this, ActivityClp.class);
                        SharedPreferences.Editor editor = mPref.edit();
                        editor.putInt("SelectedLanguageId", mLanguageId);
                        editor.putString("SelectedLanguageName", mLanguageName);
                        editor.apply();
                        intent.putExtra("FromScreen", "CourseLanguages");
                        intent.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
                        intent.putExtra("CategoryId", getIntent().getIntExtra("CategoryId", 0));
                        startActivity(intent);
                        finish();

                    }

                }
            }
        };

        CheckBox chkAll = (CheckBox) findViewById(R.id.chkAll);
        chkAll.setOnClickListener(chkAllClickListener);

        getListView().setOnItemClickListener(itemClickListener);

        // The "FromScreen" extra must be present; getStringExtra would return null and
        // equalsIgnoreCase would throw here and in the handlers.
        if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("Category")) {
            maintitle.setText(getResources().getString(R.string.text_coursecategory));

            VolleyUtils volleyUtils = new VolleyUtils(this);
            volleyUtils.GET_METHOD(this, resultCallback, getResources().getString(R.string.App_Server) + getResources().getString(R.string.getPublicCourseCategories_Url));
        } else {
            // Language mode is single-tap, so the multi-select controls are hidden.
            mAll.setVisibility(View.GONE);
            chkAll.setVisibility(View.GONE);
            mDone.setVisibility(View.GONE);

            maintitle.setText(getResources().getString(R.string.text_course));

            mLanguages = new ArrayList<>();
            mLanguages.add(getResources().getString(R.string.language_English));
            mLanguages.add(getResources().getString(R.string.language_espaol));
            mLanguages.add(getResources().getString(R.string.language_portugus));
            mLanguages.add(getResources().getString(R.string.language_German));
            mLanguages.add(getResources().getString(R.string.language_Italian));

            // simple_list_item_1 shows no checkmarks; a tap is handled right away by the language
            // branch of the item handler.
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, mLanguages);
            getListView().setAdapter(adapter);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Counts the true entries among positions 0 to count-1. In category mode, each hit also
     * replaces mFinalCategoryId, so with rows 1 and 3 checked it returns 2 and the set holds only
     * row 3's id.
     */
    private int getCheckedItemCount() {
        SparseBooleanArray selectedItemList = getListView().getCheckedItemPositions();
        int checkItemCount = getListView().getCount();
        if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("Category")) {
            int count = 0;
            for (int i = 0; i < checkItemCount; i++) {
                if (selectedItemList.get(i)) {
                    mFinalCategoryId = new HashSet<>();
                    mFinalCategoryId.add(mListCategoryId.get(i));
                    count++;
                }

            }
            return count;
        } else {
            int count = 0;
            for (int i = 0; i < checkItemCount; i++) {
                if (selectedItemList.get(i)) {
                    count++;
                }
            }
            return count;
        }

    }

    @Override
    public void onBackPressed() {
        // The transition is set right after super.onBackPressed finishes the activity.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
