/*
 * Support-ticket form screen: it loads a brand list, then the courses for the chosen brand, then
 * support categories, and posts the filled form with an optional Base64 image attachment. Requests
 * are chained through ApiResultCallback fields: the brand reply fills spinner_Brand, a brand
 * selection requests courses, and the course reply requests categories. In branding type 2 the
 * brand spinner is hidden, courses load at start, and each course selection requests categories
 * for that course's brand. Every spinner keeps a placeholder at index 0, so server IDs sit in
 * parallel lists read at position - 1. The attach label leads through a storage permission
 * request, the gallery and getFile, which set encodedImage and the label text that submit sends.
 */
package com.dravonia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.Alert;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoGetAllCoursesByBrandId;
import com.util.VolleyUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySupportCentreRaiseTicket extends Activity implements View.OnClickListener {
    /**
     * list_brand and list_category hold spinner labels with a placeholder first; list_brandID and
     * list_categoryID hold the matching server IDs shifted by one, so label i pairs with ID i - 1.
     */
    List<String> list_brand, list_category;
    ApiResultCallback callback_SubmitTicket, callback_raiseTicketCategories, callback_GetAllCoursesByBrandId;
    private static final int PICK_FROM_GALLERY = 302;
    TextView txt_title, txt_attach, txt_AccountManagerName;
    List<NameValuePair> hashMap_SubmitTicket;
    CustomSpinnerAdapter dataAdapter_Category;
    Uri selectedImage;
    RelativeLayout retry_layout, layout_raiseTicket;
    Button btn_retry, btn_Submit;
    Boolean checkvalue;
    boolean internetAvailable, showAgain;
    View headerLayout, layout_progress;
    ProgressBar progressbar;
    Spinner spinner_Brand, spinner_Category, spinner_Courses;
    LongRunningOperationPost longTask_Partners_SubmitTicket;
    ArrayList<String> list_courseNames;
    private SharedPreferences mPref;
    /**
     * courseId 0 means no course chosen yet and blocks submit. wlbrandId is the brand taken from
     * the selected course when the brand spinner is hidden. brandingType is 0, 1 or 2, chosen from
     * preferences in onCreate.
     */
    int courseId, wlbrandId, brandingType, atpId;
    ArrayList<PojoGetAllCoursesByBrandId> list_getAllCoursesByBrandId;
    PojoGetAllCoursesByBrandId pojo_getAllCoursesByBrandId;
    ApiResultCallback callback_raiseTicket;
    List<Integer> list_brandID, list_categoryID;
    ImageView img_closeAttachment;
    private static final int REQUEST_READ_STORAGE = 112;
    /**
     * attachmentFile first holds a full path or display name and is later cut down to the label
     * text. encodedImage stays null until an image is read and is cleared again by the close icon.
     * brandID and categoryID are string IDs where "0" means the placeholder is selected.
     */
    String attachmentFile, encodedImage, brandID, categoryID;
    String[] split;
    EditText edtxt_Subject, edtxt_Query, edtxt_ATPEmailId;
    AutoCompleteTextView edtxt_ATPName;
    InputStream inputStream;
    File downloadDir;
    /**
     * pref and mPref open the same "Login" preferences, which supply LoginType, ProviderId,
     * BrandingTypeFlag, UserId, ATP_Id, UserName and the name fields used below.
     */
    SharedPreferences pref;
    VolleyUtils volleyUtils;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context through LocaleHelper before the activity starts lets resource
        // strings resolve in the locale that helper picks.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raiseticket);

        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
        pref = getSharedPreferences("Login", Context.MODE_PRIVATE);
        headerLayout = findViewById(R.id.layout_header);
        txt_title = (TextView) findViewById(R.id.header_texttitle);
        txt_title.setText(getResources().getString(R.string.text_raiseticket));
        retry_layout = (RelativeLayout) findViewById(R.id.retry_layout);
        btn_retry = (Button) retry_layout.findViewById(R.id.btn_retry);
        txt_attach = (TextView) findViewById(R.id.txt_attach);
        btn_Submit = (Button) findViewById(R.id.btn_Submit);
        edtxt_Subject = (EditText) findViewById(R.id.edtxt_Subject);
        edtxt_Query = (EditText) findViewById(R.id.edtxt_Query);
        spinner_Brand = (Spinner) findViewById(R.id.spinner_Brand);
        spinner_Courses = (Spinner) findViewById(R.id.spinner_Courses);
        spinner_Category = (Spinner) findViewById(R.id.spinner_Category);
        img_closeAttachment = (ImageView) findViewById(R.id.img_closeattachment);
        edtxt_ATPEmailId = (EditText) findViewById(R.id.edtxt_atpemailid);
        edtxt_ATPName = (AutoCompleteTextView) findViewById(R.id.edtxt_atpname);
        txt_AccountManagerName = (TextView) findViewById(R.id.txt_accountmanagername);
        layout_progress = findViewById(R.id.layout_progressinfo);
        progressbar = (ProgressBar) layout_progress.findViewById(R.id.progressBar1);
        layout_raiseTicket = (RelativeLayout) findViewById(R.id.layout_raiseticket);
        volleyUtils = new VolleyUtils(ActivitySupportCentreRaiseTicket.this);

        // checkvalue controls three things: preselecting brand index 14, preselecting category
        // index 7, and whether back uses the default behaviour or rebuilds the previous screen.
        checkvalue = getIntent().getExtras().getBoolean("checkvalue");


        /**********Courses Spinner**********************/
        list_courseNames = new ArrayList<>();
        // The course spinner starts with only its placeholder and stays disabled until the course
        // reply brings at least one real entry.
        list_courseNames.add(getResources().getString(R.string.text_choosecourse));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ActivitySupportCentreRaiseTicket.this, android.R.layout.simple_spinner_dropdown_item, list_courseNames);
        spinner_Courses.setAdapter(dataAdapter);

        /******************Category Spinner****************************/
        list_category = new ArrayList<>();
        list_category.add(getResources().getString(R.string.spinner_ChooseCategory));
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(ActivitySupportCentreRaiseTicket.this, android.R.layout.simple_spinner_dropdown_item, list_category);
        spinner_Category.setAdapter(dataAdapter1);

        // Both dependent spinners stay disabled until their data arrives, so a category can't be
        // picked before a course exists.
        spinner_Courses.setEnabled(false);
        spinner_Category.setEnabled(false);

        // LoginType 0 hides the ATP fields. Submit checks those fields only while they are
        // visible, and it sends UserId instead of ATP_Id for this login type.
        if (pref.getInt("LoginType", 0) == 0) {
            edtxt_ATPEmailId.setVisibility(View.GONE);
            edtxt_ATPName.setVisibility(View.GONE);
            txt_AccountManagerName.setVisibility(View.GONE);
        }

        // Handles the course list reply for either trigger: a brand selection or the initial
        // branding type 2 load.
        callback_GetAllCoursesByBrandId = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String flag, int statusCode) {
                // Replies other than 200 are ignored, which leaves the course spinner as it was.
                if (statusCode == 200) {
                    try {

                        // Resetting courseId here means a course chosen under the previous brand
                        // can't be submitted with the new brand.
                        courseId = 0;
                        pojo_getAllCoursesByBrandId = new PojoGetAllCoursesByBrandId();
                        list_getAllCoursesByBrandId = new ArrayList<PojoGetAllCoursesByBrandId>();
                        list_courseNames = new ArrayList<>();
                        list_courseNames.add(getResources().getString(R.string.text_choosecourse));
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<PojoGetAllCoursesByBrandId>>() {
                        }.getType();
                        list_getAllCoursesByBrandId = gson.fromJson(flag, type);
                        // Course i of the reply lands at spinner position i + 1, after the
                        // placeholder; the course listener relies on that offset.
                        for (int i = 0; i < list_getAllCoursesByBrandId.size(); i++) {
                            list_courseNames.add(list_getAllCoursesByBrandId.get(i).getItemName());
                        }
                        // The spinner is enabled only when the server returned at least one
                        // course. An empty response resets the spinner to just the placeholder
                        // and disables it.
                        if (list_courseNames.size() > 1) {
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ActivitySupportCentreRaiseTicket.this, android.R.layout.simple_spinner_dropdown_item, list_courseNames);
                            spinner_Courses.setAdapter(dataAdapter);
                            spinner_Courses.setEnabled(true);
                        } else {
                            spinner_Courses.setAdapter(new ArrayAdapter<String>(ActivitySupportCentreRaiseTicket.this, android.R.layout.simple_spinner_dropdown_item, list_courseNames));
                            spinner_Courses.setEnabled(false);
                        }

                        // The category request is chained after the course load, so categories
                        // always follow the brand that was just selected. In branding type 2,
                        // categories are fetched per course by the course spinner instead.
                        if (spinner_Brand.getVisibility() != View.GONE) {
                            // callback_raiseTicketCategories is read from the field when this
                            // reply runs, not when this callback is created, so it holds the
                            // object assigned further down in onCreate.
                            VolleyUtils.GET_METHOD(ActivitySupportCentreRaiseTicket.this, callback_raiseTicketCategories, getResources().getString(R.string.App_Server) + getResources().getString(R.string.GetAllSupportCenterCategoriesByBrandId_Url) + "BrandId=" + brandID);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // brandingType has to be settled before FetchGetAllSupportTickets runs at the end of
        // onCreate, because the brand URL carries it. ProviderId 0 gives 0, BrandingTypeFlag set
        // gives 2, and anything else gives 1.
        if (pref.getInt("ProviderId", 0) == 0) {
            brandingType = 0;

        } else {
            if (pref.getBoolean("BrandingTypeFlag", false)) {
                brandingType = 2;
                spinner_Brand.setVisibility(View.GONE);
                // In branding type 2 courses are requested at once for every brand: the query
                // carries the literal text "null" as BrandId, and the brand spinner is hidden for
                // good.
                VolleyUtils.GET_METHOD(ActivitySupportCentreRaiseTicket.this, callback_GetAllCoursesByBrandId, getResources().getString(R.string.App_Server) + getResources().getString(R.string.GetCoursesByCustIdAndBrandId_Url) + "custId=" + pref.getInt("UserId", 0) + "&brandingType=" + brandingType + "&BrandId=" + "null");
            } else {
                brandingType = 1;
            }
        }


        spinner_Courses.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder is detected by comparing the selected text with the placeholder
                // string, so choosing the placeholder leaves courseId unchanged.
                if (!spinner_Courses.getSelectedItem().toString().equals(getResources().getString(R.string.text_choosecourse))) {
                    // The placeholder shifts positions by one: selecting position 3 reads list
                    // entry 2.
                    courseId = list_getAllCoursesByBrandId.get(position - 1).getCourseId();
                    if (spinner_Brand.getVisibility() == View.GONE) {
                        // With the brand spinner hidden, the course supplies the brand. That brand
                        // is used both for the category request and for the BrandId sent on
                        // submit.
                        wlbrandId = list_getAllCoursesByBrandId.get(position - 1).getBrandId();
                        VolleyUtils.GET_METHOD(ActivitySupportCentreRaiseTicket.this, callback_raiseTicketCategories, getResources().getString(R.string.App_Server) + getResources().getString(R.string.GetAllSupportCenterCategoriesByBrandId_Url) + "BrandId=" + wlbrandId);
                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_Brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stores "0", which submit treats as no brand chosen. Submit calls
                // equals on brandID, so it depends on this listener having run.
                if (position == 0) {
                    brandID = "0";
                } else {
                    brandID = list_brandID.get(position - 1).toString();
                    // Choosing a real brand sends the course request; its reply then requests the
                    // categories for brandID.
                    VolleyUtils.GET_METHOD(ActivitySupportCentreRaiseTicket.this, callback_GetAllCoursesByBrandId, getResources().getString(R.string.App_Server) + getResources().getString(R.string.GetCoursesByCustIdAndBrandId_Url) + "custId=" + pref.getInt("UserId", 0) + "&brandingType=" + brandingType + "&BrandId=" + brandID);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        img_closeAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and encodedImage are both reset here, so the removed image is not
                // submitted.
                encodedImage = null;
                // The reset text is the same resource submit compares against, so after closing
                // the label is treated as no attachment.
                txt_attach.setText(getResources().getString(R.string.text_add_attachments));
                img_closeAttachment.setVisibility(View.GONE);
            }
        });

        spinner_Category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // categoryID "0" marks the placeholder. Submit calls equals on it, so this
                // listener must have set it before the button is pressed.
                if (position == 0) {
                    categoryID = "0";
                } else {
                    categoryID = list_categoryID.get(position - 1).toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        callback_SubmitTicket = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String flag, int statusCode) {
                // This callback ignores statusCode as well. A body without an integer QueryNo, as
                // an error reply has, is logged and shows the error toast instead of the dialog.
                try {
                    JSONObject jsonObject = new JSONObject(flag);
                    String queryNo = String.valueOf(jsonObject.getInt("QueryNo"));

                    // On success the server's QueryNo is appended to the ticket-raised text; for
                    // QueryNo 512 the dialog ends with "512".
                    Alert.display_GeneralDialog(ActivitySupportCentreRaiseTicket.this, null, "", getResources().getString(R.string.text_ticket_raised) + queryNo, "", getResources().getString(R.string.alert_button_ok));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ActivitySupportCentreRaiseTicket.this, getResources().getString(R.string.alert_error), Toast.LENGTH_LONG).show();
                }
            }
        };

        // Handles the brand list reply, which is the first request of the screen and the one the
        // retry button repeats.
        callback_raiseTicket = new ApiResultCallback() {

            @Override
            public void getResult_Callback(String flag, int statusCode) {
                if (statusCode == 200) {
                    layout_progress.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                    retry_layout.setVisibility(View.GONE);
                    // The brand lists are rebuilt from scratch on each reply, so a retry doesn't
                    // duplicate entries.
                    list_brand = new ArrayList<>();
                    list_brandID = new ArrayList<>();
                    list_brand.add(getResources().getString(R.string.spinner_ChooseBrand));

                    try {
                        JSONArray jsonArray = new JSONArray(flag);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // BrandId and BrandName are added in the same step, which keeps
                            // list_brandID aligned with list_brand after the placeholder.
                            list_brandID.add(jsonObject.getInt("BrandId"));
                            list_brand.add(jsonObject.getString("BrandName"));
                        }

                        ArrayAdapter<String> dataAdapter_Brand = new ArrayAdapter<String>(ActivitySupportCentreRaiseTicket.this, android.R.layout.simple_spinner_item, list_brand);
                        dataAdapter_Brand.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_Brand.setAdapter(dataAdapter_Brand);
                        if (checkvalue && list_brand.size() > 14) {
                            // This fixed index assumes the brand list returned by the server has
                            // at least 14 real entries after the placeholder. A shorter list skips
                            // the preselection.
                            spinner_Brand.setSelection(14);
                        }
                        // The form only becomes visible once the brand reply has been parsed; a
                        // parse failure leaves it hidden.
                        layout_raiseTicket.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any status other than 200 swaps the progress view for the retry layout,
                    // whose button calls FetchGetAllSupportTickets again.
                    layout_progress.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                    retry_layout.setVisibility(View.VISIBLE);
                }
            }
        };

        // The category reply is handled whatever its status code, and both lists are rebuilt on
        // every call.
        callback_raiseTicketCategories = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String flag, int statusCode) {
                list_category = new ArrayList<>();
                list_categoryID = new ArrayList<>();
                list_category.add(getResources().getString(R.string.spinner_ChooseCategory));
                try {
                    JSONArray jsonArray = new JSONArray(flag);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        list_categoryID.add(jsonObject.getInt("CategoryId"));
                        list_category.add(jsonObject.getString("CategoryName"));
                    }
                    // The adapter is replaced and the spinner enabled only when at least one
                    // category came back. An empty reply leaves the current adapter and enabled
                    // state as they were.
                    if (list_category.size() > 1) {
                        dataAdapter_Category = new CustomSpinnerAdapter(ActivitySupportCentreRaiseTicket.this, R.layout.model_categoryspinner, list_category);
                        spinner_Category.setAdapter(dataAdapter_Category);
                        // With checkvalue set, index 7 is preselected when there are at least 7
                        // real categories, meaning 8 entries including the placeholder.
                        if (checkvalue && list_category.size() > 7) {
                            spinner_Category.setSelection(7);
                        }
                        spinner_Category.setEnabled(true);
                    }
                    layout_progress.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Starts the chain with the brand request. It runs after every callback field above has
        // been assigned.
        FetchGetAllSupportTickets();


        txt_attach.setOnClickListener(this);
        btn_Submit.setOnClickListener(this);
        txt_title.setOnClickListener(this);
        btn_retry.setOnClickListener(this);

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Submit:
                // Visibility 0 is View.VISIBLE, so the brand checks apply only when the brand
                // spinner is shown.
                if (spinner_Brand.getVisibility() == 0) {
                    if (brandID.equals("0")) {
                        Toast.makeText(ActivitySupportCentreRaiseTicket.this, getResources().getString(R.string.taost_please), Toast.LENGTH_LONG).show();
                        break;
                    } else if (brandID.equals("16")) {
                        courseId = -1;

                    }
                }
                // The checks run in a fixed order. The first one that fails shows its toast and
                // nothing is sent.
                if (courseId == 0) {
                    Toast.makeText(ActivitySupportCentreRaiseTicket.this, getResources().getString(R.string.toast_choose_course), Toast.LENGTH_LONG).show();
                } else if (categoryID.equals("0")) {
                    Toast.makeText(ActivitySupportCentreRaiseTicket.this, getResources().getString(R.string.toast_choose_category), Toast.LENGTH_LONG).show();
                } else if (edtxt_ATPEmailId.getVisibility() == 0 && edtxt_ATPEmailId.getText().toString().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.toast_atpemail), Toast.LENGTH_LONG).show();
                } else if (edtxt_ATPName.getVisibility() == 0 && edtxt_ATPName.getText().toString().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.toast_atpname), Toast.LENGTH_LONG).show();
                } else if (edtxt_Subject.getText().toString().trim().length() == 0) {
                    Toast.makeText(ActivitySupportCentreRaiseTicket.this, getResources().getString(R.string.toast_subject), Toast.LENGTH_LONG).show();
                } else if (edtxt_Query.getText().toString().trim().length() == 0) {
                    Toast.makeText(ActivitySupportCentreRaiseTicket.this, getResources().getString(R.string.toast_query), Toast.LENGTH_LONG).show();
                } else {
                    // The form fields are built fresh on each valid submit, so repeated presses
                    // don't carry over values from earlier attempts.
                    hashMap_SubmitTicket = new ArrayList<NameValuePair>();
                    hashMap_SubmitTicket.add(new BasicNameValuePair("Subject", edtxt_Subject.getText().toString()));
                    hashMap_SubmitTicket.add(new BasicNameValuePair("Query", edtxt_Query.getText().toString()));
                    hashMap_SubmitTicket.add(new BasicNameValuePair("Email", pref.getString("UserName", "")));
                    hashMap_SubmitTicket.add(new BasicNameValuePair("Source", "Student"));

                    // The brand comes from the brand spinner when it is shown; otherwise it is the
                    // brand of the selected course.
                    if (spinner_Brand.getVisibility() == 0) {
                        hashMap_SubmitTicket.add(new BasicNameValuePair("BrandId", "" + brandID));
                    } else {
                        hashMap_SubmitTicket.add(new BasicNameValuePair("BrandId", "" + wlbrandId));
                    }

                    hashMap_SubmitTicket.add(new BasicNameValuePair("CategoryId", "" + categoryID));
                    hashMap_SubmitTicket.add(new BasicNameValuePair("CourseId", "" + courseId));
                    hashMap_SubmitTicket.add(new BasicNameValuePair("CreatedBy", "" + pref.getString("FirstName", "") + " " + pref.getString("LastName", "")));

                    // A missing attachment is sent as an empty QAttachment rather than left out.
                    if (encodedImage == null) {
                        hashMap_SubmitTicket.add(new BasicNameValuePair("QAttachment", ""));
                    } else {
                        hashMap_SubmitTicket.add(new BasicNameValuePair("QAttachment", "" + encodedImage));
                    }

                    // LoginType 0 sends the user's own UserId; other login types send the stored
                    // ATP_Id in the UserId field.
                    if (pref.getInt("LoginType", 0) == 0) {
                        hashMap_SubmitTicket.add(new BasicNameValuePair("UserId", "" + pref.getInt("UserId", 0)));
                    } else {
                        hashMap_SubmitTicket.add(new BasicNameValuePair("UserId", "" + getSharedPreferences("Login", 0).getInt("ATP_Id", 0)));
                    }

                    // This compares against the same string resource the close button uses to
                    // reset the label, so the placeholder label is never sent as FileType.
                    if (!txt_attach.getText().toString().equalsIgnoreCase(getResources().getString(R.string.text_add_attachments))) {
                        hashMap_SubmitTicket.add(new BasicNameValuePair("FileType", "" + txt_attach.getText().toString()));
                    } else {
                        hashMap_SubmitTicket.add(new BasicNameValuePair("FileType", ""));
                    }

                    // A new task is built on every submit, and its reply goes to
                    // callback_SubmitTicket.
                    longTask_Partners_SubmitTicket = new LongRunningOperationPost(ActivitySupportCentreRaiseTicket.this, callback_SubmitTicket, getResources().getString(R.string.App_Server) + getResources().getString(R.string.SubmitTicket_Url), hashMap_SubmitTicket);
                    longTask_Partners_SubmitTicket.execute();
                }
                break;
            case R.id.btn_retry:
                // Repeats the brand request, which rebuilds the whole chain from brands down.
                FetchGetAllSupportTickets();
                break;
            case R.id.header_texttitle:
                onBackPressed();
                break;

            case R.id.txt_attach:
                // On API 23 and above, the read-storage permission is requested on every tap, and
                // the gallery opens from onRequestPermissionsResult only if it is granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(ActivitySupportCentreRaiseTicket.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
                } else {
                    openGallery();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Requests the brand list for the current brandingType and user, despite the method's name.
     * When offline it shows a dialog that carries the same URL and callback, so its retry button
     * can send the same request.
     */
    public void FetchGetAllSupportTickets() {
        internetAvailable = Alert.isNetworkAvailable(ActivitySupportCentreRaiseTicket.this);
        if (internetAvailable) {
            VolleyUtils.GET_METHOD(ActivitySupportCentreRaiseTicket.this, callback_raiseTicket, getResources().getString(R.string.App_Server) + getResources().getString(R.string.GetAllBrandsByBrandingType_Url) + "brandingType=" + brandingType + "&custId=" + pref.getInt("UserId", 0));
        } else {
            Alert.display_GeneralDialog(ActivitySupportCentreRaiseTicket.this, callback_raiseTicket, getResources().getString(R.string.App_Server) + getResources().getString(R.string.GetAllBrandsByBrandingType_Url) + "brandingType=" + brandingType + "&custId=" + pref.getInt("UserId", 0), getResources().getString(R.string.alert_nonetwork), getResources().getString(R.string.retry), getResources().getString(R.string.alert_button_cancel));
        }
    }

    /**
     * Opens an image picker through a chooser. The result comes back in onActivityResult under
     * PICK_FROM_GALLERY.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.putExtra("return-data", true);
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.text_Complete_action_using)), PICK_FROM_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked; any result carrying data goes to getFile.
        if (data != null) {
            getFile(data);
        }
    }

    /**
     * Turns the picked URI into a file location, rejects files of 2000 KB or more and names
     * without a png/jpg/jpeg extension, then reads the bytes into encodedImage and shows a short
     * name in txt_attach. URIs containing "load" are treated as downloads and read from the public
     * Downloads directory by display name.
     */
    public void getFile(Intent data) {
        selectedImage = data.getData();
        if (!selectedImage.toString().contains("load")) {
            if (Build.VERSION.SDK_INT < 23) {
                String filepath = selectedImage.toString();
                File file = new File(filepath);
                if (filepath.startsWith("file://")) {
                    attachmentFile = file.getName();
                } else {
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        attachmentFile = cursor.getString(columnIndex);
                        cursor.close();
                    }
                }
            } else {
                attachmentFile = getImagePath(selectedImage);
            }
            Log.e("Attachment Path:", attachmentFile);
        } else {
            // Download URIs: take the display name and read the file from the public Downloads directory
            String filepath = selectedImage.toString();
            File file = new File(filepath);
            // For a content URI, only the display name is taken; the file is later opened as
            // downloadDir plus that name.
            if (filepath.startsWith("content://")) {
                Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    attachmentFile = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                if (cursor != null) {
                    cursor.close();
                }
            } else if (filepath.startsWith("file://")) {
                attachmentFile = file.getName();
            }
            downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        }

        // getFileSize returns 0 for a missing file, so a missing file passes the size check and
        // fails later, when it is opened.
        long file_size = getFileSize(selectedImage.toString().contains("load")
                ? new File(downloadDir, attachmentFile)
                : new File(attachmentFile));
        // The size is compared in KB: 3,145,728 bytes becomes 3072 and is rejected, while
        // 1,048,576 bytes becomes 1024 and is accepted.
        file_size = file_size / 1024;
        if (file_size < 2000) {
            // The extension check is case-sensitive and accepts only the six spellings listed, so
            // "photo.Png" is rejected.
            if (!attachmentFile.endsWith(".PNG") && !attachmentFile.endsWith(".JPG") && !attachmentFile.endsWith(".JPEG") && !attachmentFile.endsWith(".jpg") && !attachmentFile.endsWith(".jpeg") && !attachmentFile.endsWith(".png")) {
                Toast.makeText(ActivitySupportCentreRaiseTicket.this, getResources().getString(R.string.toast_image), Toast.LENGTH_LONG).show();
            } else {
                try {
                    if (!selectedImage.toString().contains("load")) {
                        inputStream = new FileInputStream(attachmentFile);
                    } else {
                        inputStream = new FileInputStream(downloadDir + "/" + attachmentFile);
                    }

                    // The whole file is copied into memory in 8 KB chunks before Base64 encoding.
                    // A read error midway keeps the bytes read so far.
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    try {
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            output.write(buffer, 0, bytesRead);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    byte[] imageBytes = output.toByteArray();
                    encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                } catch (FileNotFoundException e) {
                    // A file that can't be opened clears any previous attachment and resets the
                    // label, so submit sends no attachment.
                    e.printStackTrace();
                    encodedImage = null;
                    txt_attach.setText(getResources().getString(R.string.text_add_attachments));
                    return;
                }
                // A full path under storage is cut to its last segment, and spaces become
                // underscores: "/storage/emulated/0/DCIM/my pic.jpg" ends as "my_pic.jpg". Submit
                // sends this label text as FileType.
                if (attachmentFile.contains("storage")) {
                    split = attachmentFile.split("/");
                    attachmentFile = split[split.length - 1];
                }
                if (attachmentFile.contains(" ")) {
                    attachmentFile = attachmentFile.replace(" ", "_");
                }
                txt_attach.setText(attachmentFile);
            }
        } else {
            Toast.makeText(ActivitySupportCentreRaiseTicket.this, getResources().getString(R.string.toast_select), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resolves a picked URI to a file path in two queries. The first row's first column is taken
     * as a document ID and cut after its last colon, so "image:42" gives "42". That ID is then
     * looked up among external MediaStore images to read the DATA path.
     */
    public String getImagePath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();
        cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
    }

    /**
     * Returns the byte length of a plain file, 0 for null or missing, and for a directory a
     * breadth-first sum over its tree. Every child's length, directories included, is added, and
     * each subdirectory is queued to be walked.
     */
    public long getFileSize(final File file) {
        if (file == null || !file.exists())
            return 0;
        if (!file.isDirectory())
            return file.length();
        final List<File> dirs = new LinkedList<File>();
        dirs.add(file);
        long result = 0;
        while (!dirs.isEmpty()) {
            final File dir = dirs.remove(0);
            if (!dir.exists())
                continue;
            final File[] listFiles = dir.listFiles();
            if (listFiles == null || listFiles.length == 0)
                continue;
            for (final File child : listFiles) {
                result += child.length();
                if (child.isDirectory())
                    dirs.add(child);
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request made by the attach label is handled here; a grant opens the
        // gallery straight away.
        if (requestCode == REQUEST_READ_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                // When a denial comes with no rationale to show, a toast explains it and
                // DenyPermission is stored as 1 in the Login preferences. Otherwise a centred
                // toast is shown.
                showAgain = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (!showAgain) {
                    Toast.makeText(ActivitySupportCentreRaiseTicket.this, getResources().getString(R.string.toast_adding), Toast.LENGTH_LONG).show();
                    SharedPreferences.Editor ed = pref.edit();
                    ed.putInt("DenyPermission", 1);
                    ed.apply();
                } else {
                    Toast toast = Toast.makeText(ActivitySupportCentreRaiseTicket.this, getResources().getString(R.string.toast_app), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without checkvalue, the previous screen is rebuilt from the intent extras, so a
        // FromScreen extra is expected whenever checkvalue is false.
        if (checkvalue) {
            super.onBackPressed();
        } else {
            Intent i;
            // "HomePage" returns to the support home page. Any other value goes to past tickets
            // and passes FromScreen on. Both pass list_ATP through unchanged.
            if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("HomePage")) {
                i = new Intent(ActivitySupportCentreRaiseTicket.this, ActivitySupportCentreHomePage.class);
                i.putExtra("list_ATP", getIntent().getParcelableArrayListExtra("list_ATP"));
            } else {
                i = new Intent(ActivitySupportCentreRaiseTicket.this, ActivitySupportCentrePastTickets.class);
                i.putExtra("FromScreen", getIntent().getStringExtra("FromScreen"));
                i.putExtra("list_ATP", getIntent().getParcelableArrayListExtra("list_ATP"));
            }
            // CLEAR_TOP brings an existing instance of the target forward and clears the
            // activities above it in the task.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    /**
     * Course adapter whose count and row text come straight from list_getAllCoursesByBrandId, with
     * no placeholder row. It inflates a new model_courses row on every call, and the dropdown rows
     * are the same as the closed view.
     */
    class CustomCoursesSpinnerAdapter extends ArrayAdapter {
        Context context;

        public CustomCoursesSpinnerAdapter(Context context, int resource) {
            super(context, resource);
            this.context = context;
        }

        @Override
        public int getCount() {
            return list_getAllCoursesByBrandId.size();
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View row = inflater.inflate(R.layout.model_courses, null);

            TextView text_course = row.findViewById(R.id.text_course);
            text_course.setText(list_getAllCoursesByBrandId.get(position).getItemName());

            return row;
        }

        @NonNull
        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return getView(position, convertView, parent);
        }

    }


    /**
     * Category adapter that pairs each name with an icon. The list it keeps is the one passed in,
     * which hides the activity's list_category field of the same name.
     */
    class CustomSpinnerAdapter extends ArrayAdapter {
        Context context;
        List<String> list_category = new ArrayList<String>();

        public CustomSpinnerAdapter(Context context, int resource, List<String> list_category) {
            super(context, resource, list_category);
            this.context = context;
            this.list_category = list_category;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // A fresh row is inflated for each position, and convertView is ignored.
            LayoutInflater inflater = LayoutInflater.from(context);
            View row = inflater.inflate(R.layout.model_categoryspinner, null);

            ImageView img_categroy = (ImageView) row.findViewById(R.id.img_raiseticketcategory);
            TextView txt_name = (TextView) row.findViewById(R.id.text_raiseticketcategory);
            txt_name.setText(list_category.get(position));
            // Position 0 is the placeholder and gets no icon. Other names are matched
            // case-insensitively against known category names, both certification names share one
            // icon, and any name not listed falls back to ic_others.
            if (position == 0)
                img_categroy.setVisibility(View.GONE);
            else if (txt_name.getText().toString().equalsIgnoreCase("Authorized Content Partner"))
                img_categroy.setImageResource(R.drawable.ic_authorised_content_partner);
            else if (txt_name.getText().toString().equalsIgnoreCase("University Connect Program"))
                img_categroy.setImageResource(R.drawable.ic_university);
            else if (txt_name.getText().toString().equalsIgnoreCase("Online Courses"))
                img_categroy.setImageResource(R.drawable.ic_online_courses);
            else if (txt_name.getText().toString().equalsIgnoreCase("Classroom Courses"))
                img_categroy.setImageResource(R.drawable.ic_classroom_courses);
            else if (txt_name.getText().toString().equalsIgnoreCase("Payments"))
                img_categroy.setImageResource(R.drawable.ic_payments);
            else if (txt_name.getText().toString().equalsIgnoreCase("Training Enquiry"))
                img_categroy.setImageResource(R.drawable.ic_training_enquiry);
            else if (txt_name.getText().toString().equalsIgnoreCase("Grievance Redressal - Partner"))
                img_categroy.setImageResource(R.drawable.ic_grievance);
            else if (txt_name.getText().toString().equalsIgnoreCase("Technical"))
                img_categroy.setImageResource(R.drawable.ic_technical);
            else if (txt_name.getText().toString().equalsIgnoreCase("About Certifications"))
                img_categroy.setImageResource(R.drawable.ic_about_certifications);
            else if (txt_name.getText().toString().equalsIgnoreCase("Certifications"))
                img_categroy.setImageResource(R.drawable.ic_about_certifications);
            else if (txt_name.getText().toString().equalsIgnoreCase("Exams"))
                img_categroy.setImageResource(R.drawable.ic_exams);
            else if (txt_name.getText().toString().equalsIgnoreCase("Online Programs"))
                img_categroy.setImageResource(R.drawable.ic_online_programs);
            else if (txt_name.getText().toString().equalsIgnoreCase("Classroom Programs"))
                img_categroy.setImageResource(R.drawable.ic_classroom_programs);
            else if (txt_name.getText().toString().equalsIgnoreCase("Subscription"))
                img_categroy.setImageResource(R.drawable.ic_subscription);
            else
                img_categroy.setImageResource(R.drawable.ic_others);


            return row;
        }

        @NonNull
        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // The dropdown reuses getView, so open and closed rows look the same, icons included.
            return getView(position, convertView, parent);
        }
    }

    /**
     * Built at the end of onCreate with the App Indexing API added.
     */
    private GoogleApiClient client;
}
