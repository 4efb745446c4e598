/*
 * Runs the screen for creating a new case study or editing and deleting an existing one. onCreate
 * fills the form from intent extras, loops a background video, loads the category list into the
 * spinner, and wires up the buttons. The submit and discard handlers first set mUrl to the
 * endpoint to call, then snapshot the form through Retry_forPostCaseStudy and open
 * display_GeneralDialog. That dialog reads mUrl to set mCheckToShowAlert, so mUrl must be assigned
 * before it is shown. On confirm, the model is posted as JSON, and mCallbackPost uses
 * mCheckToShowAlert to pick the success toast before returning to the case study list.
 */
package com.dravonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.AdapterCaseStudyCategories;
import com.util.ApiResultCallback;
import com.util.CustomerCaseStudyInputModel;
import com.util.LocaleHelper;
import com.util.PojoCaseStudyModel;
import com.util.PojoCasestudyCategories;
import com.util.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityCaseStudyAddNew extends Activity {
    private EditText mEditCaseStudyName, mEditScenario;
    /**
     * Spinner index of the edited case study's category, worked out when the category list
     * arrives; it stays 0 when nothing matches.
     */
    private int mSelection;
    private Spinner mSpinnerCategory;
    private PojoCaseStudyModel mPojoCaseStudyModel;
    private Gson mGson;
    private ArrayList<PojoCasestudyCategories> mListCategories;
    private VideoView mVideoView;
    /**
     * Background post started by the confirm button; it is handed mCallbackPost so the result
     * comes back to this screen.
     */
    private LongRunningOperationPost1 mLongTaskAddCaseStudy;
    private ApiResultCallback mCallbackPost;
    /**
     * Endpoint for the next post. A click handler sets it just before opening the confirmation
     * dialog, which also reads it to choose the success message.
     */
    private String mUrl;
    /**
     * mCaseStudyId stays 0 for a new case study and takes the edited model's id otherwise.
     * mCheckToShowAlert is 0 for add, 1 for update and 2 for delete.
     */
    private int mCaseStudyId = 0, mCheckToShowAlert = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences mPref = getSharedPreferences(
                "Login", MODE_PRIVATE);
        setContentView(R.layout.activity_bubbleman_addcasestudy);
        Intent mIntent = getIntent();
        // Default source of the case study being edited; the CaseStudyEdit branch below replaces
        // it with the "SelectedCaseStudy" extra.
        mPojoCaseStudyModel = (PojoCaseStudyModel) getIntent()
                .getSerializableExtra("Pojo_casestudyModel");
        mGson = new Gson();
        mEditScenario = findViewById(R.id.edit_scenario);
        mEditCaseStudyName = findViewById(R.id.edit_casestudyname);
        int mBrandId =  mPref.getInt("BrandId", 0);
        int mProviderTypeId = mPref.getInt("CertificationId", 0);

        Button mbtnSubmit = findViewById(R.id.btn_submit);

        TextView mTextOfCourseName = findViewById(R.id.text_courseName);

        ProgressBar progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        TextView mPercentageComplete = findViewById(R.id.text_percentagecomplete);
        mPercentageComplete.setVisibility(View.GONE);
        final TextView mTitlePreviousPage = findViewById(R.id.title_previousPage);
        mTitlePreviousPage.setText(getResources().getString(R.string.text_casestudies));
        String mCourseName = mPref.getString("CourseName", "");
        mTextOfCourseName.setText(mCourseName);
        ImageView mIconCertificate = findViewById(R.id.icon_chapters);
        ImageView icon_home = findViewById(R.id.icon_home);
        mSpinnerCategory = findViewById(R.id.spinner_category);
        icon_home.setVisibility(View.GONE);
        mIconCertificate.setVisibility(View.GONE);
        ImageView mIconAddNew = findViewById(R.id.icon_add);
        mIconAddNew.setImageResource(R.drawable.ic_action_discard);
        mListCategories= new ArrayList<>();
        // From_Screen is dereferenced directly, so every caller must supply it. When a model is
        // present, the name and scenario set in this branch are overwritten again by the model
        // block further down.
        if (mIntent.getStringExtra("From_Screen").equals("CaseStudyEdit")) {
            String mContextMenuTitle = mIntent.getStringExtra("ContextMenuTitle");
            String mCaseStudyName = mIntent.getStringExtra("CaseStudyName");
            String mCaseStudyScenario = mIntent.getStringExtra("CaseStudyScenario");
            mPojoCaseStudyModel = (PojoCaseStudyModel) mIntent.getSerializableExtra("SelectedCaseStudy");
            if (mContextMenuTitle.equals("Edit")) {
                mEditCaseStudyName.setText(mCaseStudyName);
                mEditScenario.setText(mCaseStudyScenario);
                mSpinnerCategory.setEnabled(false);
            }
        }
        mVideoView = findViewById(R.id.surfaceview);
        mVideoView.setMediaController(null);
        // Screens whose smallest width is at least 600dp get one bundled video, and smaller
        // screens get the other.
        int dpi = this.getResources().getConfiguration().smallestScreenWidthDp;
        if(dpi >= 600){
            String path = "android.resource://com.dravonia/2131558404";
            mVideoView.setVideoURI(Uri.parse(path));
        }
        else{
            String path = "android.resource://com.dravonia/2131558400";
            mVideoView.setVideoURI(Uri.parse(path));
        }
        mVideoView.requestFocus();
        mVideoView.start();
        //checking whether it is old or new
        if (mPojoCaseStudyModel != null) {
            // Only case study type 2 forces the scenario field visible; for other types its
            // visibility is left as the layout sets it.
            if (mPojoCaseStudyModel.CaseStudyTypeId == 2)
                mEditScenario.setVisibility(View.VISIBLE);
            mEditScenario.setText(mPojoCaseStudyModel.CaseStudyScenario);
            mEditCaseStudyName.setText(mPojoCaseStudyModel.CaseStudyName);
            mCaseStudyId = mPojoCaseStudyModel.CaseStudyId;
            mbtnSubmit.setText(getResources().getString(R.string.buttonupdate));
            mSpinnerCategory.setEnabled(false);
            mTitlePreviousPage.setText(getResources().getString(R.string.title_edit));
            mIconAddNew.setVisibility(View.VISIBLE);
        }
        else {
            mTitlePreviousPage.setText(getResources().getString(R.string.title_new));
        }
        // Gives the spinner an adapter over the still-empty list so it is valid before the
        // categories arrive; the load callback replaces it.
        final AdapterCaseStudyCategories mAdapter = new AdapterCaseStudyCategories(
                ActivityCaseStudyAddNew.this, 1, mListCategories);
        mSpinnerCategory.setAdapter(mAdapter);
        mTitlePreviousPage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_previous_item, 0, 0, 0);
        // The discard icon is made visible only in edit mode. It targets the delete endpoint and
        // sends the same form snapshot, which carries mCaseStudyId.
        mIconAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUrl = getString(R.string.App_Server)
                        + getResources().getString(R.string.DeleteCaseStudy);
                CustomerCaseStudyInputModel mRetryModel=Retry_forPostCaseStudy();
                display_GeneralDialog(ActivityCaseStudyAddNew.this, getResources().getString(R.string.dialog_message_are), getResources().getString(R.string.dialog_okay), getResources().getString(R.string.alert_button_cancel), mRetryModel);
            }
        });
        // Handles the result of the add, update or delete post. Only HTTP 200 is acted on; any
        // other code leaves the user on this screen with no message.
        mCallbackPost = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String inputmassage, int responseCode) {
                if (responseCode == 200) {
                    if (mCheckToShowAlert == 0) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_Case_Study_Added), Toast.LENGTH_LONG).show();
                    }
                    else if (mCheckToShowAlert == 1) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_Case_StudyUpdated), Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_Case_Study_Deleted), Toast.LENGTH_LONG).show();
                    }
                    // CLEAR_TOP brings back the existing list screen rather than stacking a new
                    // one, and the "Recreate" extra is passed along with it.
                    Intent intent = new Intent(ActivityCaseStudyAddNew.this, ActivityCaseStudiesList.class);
                    intent.putExtra("Recreate", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        };
       // Parses the categories JSON and appends each entry to mListCategories, noting where the
       // edited case study's category sits. For example, with loaded names A, B, C and an edited
       // category of "b", the case-insensitive match happens when the list already holds one
       // entry, so mSelection is 1. A parse failure is only printed, which leaves the spinner
       // unchanged.
       ApiResultCallback mCallback=new ApiResultCallback() {
            @Override
            public void getResult_Callback(String inputmassage, int responseCode) {
                try {
                    Gson gson = new Gson();
                    PojoCasestudyCategories mObjectCategory = null;
                    Type collectionType = new TypeToken<List<PojoCasestudyCategories>>() {
                    }.getType();
                    List<PojoCasestudyCategories> mListDataLoaded = gson.fromJson(inputmassage, collectionType);
                    mSelection = 0;
                    for (Iterator<PojoCasestudyCategories> iterator = mListDataLoaded.iterator(); iterator.hasNext(); ) {
                        mObjectCategory = iterator.next();
                        if (mPojoCaseStudyModel != null) {
                            if (mObjectCategory.CSCategoryName.equalsIgnoreCase(mPojoCaseStudyModel.CaseStudyCategoryName)) {
                                // The position is where the category sits in the loaded list.
                                mSelection = mListCategories.size();
                            }
                        }
                        mListCategories.add(mObjectCategory);
                    }
                    AdapterCaseStudyCategories mAdapter = new AdapterCaseStudyCategories(
                            ActivityCaseStudyAddNew.this, 1, mListCategories);
                    mSpinnerCategory.setAdapter(mAdapter);
                    mSpinnerCategory.setSelection(mSelection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        //Below is used to loop the Video view
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true); //Set looping
            }
        });
        // Requests the categories for the brand and certification stored at login, with each
        // defaulting to 0 when absent. For example, BrandId 3 and certification 7 append
        // "BrandId=3&certificationId=7" to the server URL and path.
        VolleyUtils mObjVolley = new VolleyUtils(ActivityCaseStudyAddNew.this);
        mObjVolley.GET_METHOD(ActivityCaseStudyAddNew.this,
                mCallback, getString(R.string.App_Server)
                        + getResources().getString(R.string.Casestudiescategories_Url)
                        + "BrandId="+mBrandId+"&certificationId="+mProviderTypeId);

        // Checks the inputs in order: a name, then a scenario (trimmed, so whitespace alone counts
        // as blank), then loaded categories. Only when all three pass does it choose the update or
        // add endpoint, based on whether a model was passed in.
        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditCaseStudyName.getText().toString().trim().equals("")) {
                    Utils.showBounceAnimation_withError(ActivityCaseStudyAddNew.this, mEditCaseStudyName, getResources().getString(R.string.alert_required));
                } else if (mEditScenario.getText().toString().trim().equals("")) {
                    Utils.showBounceAnimation_withError(ActivityCaseStudyAddNew.this, mEditScenario, getResources().getString(R.string.alert_required));

                } else if (mListCategories.isEmpty()) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityCaseStudyAddNew.this);
                    dialog.setMessage(getResources().getString(R.string.message_please));
                    dialog.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    CustomerCaseStudyInputModel mRetryModel=Retry_forPostCaseStudy();
                    if (mPojoCaseStudyModel != null) {
                        mUrl = getString(R.string.App_Server)
                                + getResources().getString(R.string.UpdateCaseStudy);
                        display_GeneralDialog(ActivityCaseStudyAddNew.this, getResources().getString(R.string.dialog_sure), getResources().getString(R.string.dialog_okay), getResources().getString(R.string.alert_button_cancel), mRetryModel);
                    } else {
                        mUrl = getString(R.string.App_Server)
                                + getResources().getString(R.string.AddNewCaseStudy);
                        display_GeneralDialog(ActivityCaseStudyAddNew.this, getResources().getString(R.string.dialog_confirm), getResources().getString(R.string.dialog_okay), getResources().getString(R.string.alert_button_cancel), mRetryModel);
                    }
                }
            }
        });
        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Wraps the base context through LocaleHelper so that resource lookups on this screen resolve
     * through the context it returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onResume() {
        // Repeats the video setup from onCreate so that playback starts again whenever the
        // activity comes back to the foreground. On first launch this runs straight after
        // onCreate, so the URI is set twice.
        mVideoView = findViewById(R.id.surfaceview);
        mVideoView.setMediaController(null);
        int dpi = this.getResources().getConfiguration().smallestScreenWidthDp;
        if(dpi >= 600){
            String path = "android.resource://com.dravonia/2131558404";
            mVideoView.setVideoURI(Uri.parse(path));
        }
        else{
            String path = "android.resource://com.dravonia/2131558400";
            mVideoView.setVideoURI(Uri.parse(path));
        }
        mVideoView.requestFocus();
        mVideoView.start();
        super.onResume();
    }

    // Builds the case study request model from the form
    protected CustomerCaseStudyInputModel Retry_forPostCaseStudy() {
        // getSelectedItemPosition returns -1 when nothing is selected, and the bounds check then
        // leaves CaseStudyCategoryId at the model's default.
        CustomerCaseStudyInputModel mModal=new CustomerCaseStudyInputModel();
        int mPosition = mSpinnerCategory.getSelectedItemPosition();
        if (mPosition >= 0 && mPosition < mListCategories.size())
            mModal.CaseStudyCategoryId= mListCategories.get(mPosition).CSCategoryId;
        // The course id is read from the login preferences each time a snapshot is built, and
        // falls back to 0 when it is absent.
        mModal.CustomerCourseId =getSharedPreferences("Login", MODE_PRIVATE).getInt("customerCourseId", 0);
        // Name and scenario are sent untrimmed, even though validation trims them.
        mModal.CaseStudyName=mEditCaseStudyName.getText().toString();
        mModal.CaseStudyScenario=mEditScenario.getText().toString();
        mModal.CaseStudyId= mCaseStudyId;
        return mModal;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the app's slide animations after the default back handling closes the screen.
        overridePendingTransition(R.anim.slider1, R.anim.slider2);
    }
    /**
     * Shows a confirmation dialog built from a custom layout. An empty negative label hides the
     * cancel button, and the "show again" checkbox is always hidden. Confirming posts the given
     * model to mUrl.
     */
    private void display_GeneralDialog(final Context context, String message,
                                       String textforpostive, String textfornegative, final CustomerCaseStudyInputModel mModal) {
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog,
                null);
        TextView txtMessage = view.findViewById(R.id.text_message);
        txtMessage.setText(message);
        final Button terminate = view.findViewById(R.id.btn_terminate);
        terminate.setText(textforpostive);
        final Button cancel = view.findViewById(R.id.btn_cancel);
        cancel.setText(textfornegative);
        if (textfornegative.equals("")) {
            cancel.setVisibility(View.GONE);
        }
        CheckBox checkbox = view.findViewById(R.id.check_showagain);
        checkbox.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(context, R.style.PauseDialog);
        terminate.setVisibility(View.VISIBLE);
        // The success toast is chosen by substring of mUrl: "AddMyCaseStudy" gives 0,
        // "UpdateMyCaseStudy" gives 1, and anything else, including the delete endpoint, gives 2.
        if (mUrl.contains("AddMyCaseStudy")) {
            mCheckToShowAlert=0;
        }
        else if (mUrl.contains("UpdateMyCaseStudy")) {
            mCheckToShowAlert=1;
        }
        else {
            mCheckToShowAlert=2;
        }
        terminate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                // The model was captured when the dialog opened, so edits made while it is showing
                // are not sent. The request body is the Gson JSON of that model.
                mLongTaskAddCaseStudy = new LongRunningOperationPost1(
                        context, mCallbackPost, mUrl, mGson.toJson(mModal), true);
                mLongTaskAddCaseStudy.execute();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        // A cancelable dialog can be dismissed with back or an outside tap, which closes it
        // without posting, just like the cancel button.
        dialog.setCancelable(true);
    }
}
