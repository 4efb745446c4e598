/*
 * Shows one support ticket as a message thread, or, when launched with FromScreen set to
 * Communications, one email in a web view, and lets the user reply with an optional image, change
 * the ticket status and rate a closed ticket. onCreate builds the reply bar in code, wires the
 * listeners and three callbacks, may send a read-status update, then calls
 * FetchGetAllSupportTickets, whose GET response fills the detail panel and mListMessages. Replies
 * and spinner status changes both go through LongRunningOperationPost with name/value pairs, and
 * their callbacks echo the reply or open the rating dialog. Attaching runs from the permission
 * request to openGallery to onActivityResult, which stores the image as Base64 in mEncodedImage
 * for the next reply. mChangesMade, set by any of these updates, makes back navigation open the
 * ticket list screen.
 */
package com.dravonia;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.Alert;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.Msg;
import com.util.PojoPastTicketDetails;
import com.util.VolleyUtils;
import com.util.messageListAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySupportCentrePastTicketsDetails extends FragmentActivity implements
        OnClickListener {
    private RelativeLayout mLayoutStatus, mLayoutListView, mRelativeLayoutSend;
    /**
     * The thread shown in mListViewMsg. The ticket's own query is the first entry and answers
     * follow it. The details callback replaces the list, and the reply callback appends to it. It
     * stays null until details load.
     */
    private ArrayList<Msg> mListMessages;
    private String mUserType = null;
    private View mView, mLayoutProgress, mLayoutViewTicketDetails,
            mViewSeperator;
    private String[] mSplit;
    private int mRating = 0;
    private Uri mSelectedImage;
    /**
     * mChangesMade is set by a reply, a status change or a read-status update, and onBackPressed
     * reads it. mShowAgain holds the last permission-rationale answer.
     */
    private boolean mKeyboardHidden, mInternetAvailable, mChangesMade,
            mShowAgain;
    private RelativeLayout mRetryLayout;
    private File mDownloadDir;
    private ImageView mImgPoor, mImgAverage, mImgExcellent;
    private WebView mWebViewEmailContent;
    private Dialog mRatingDialog;
    private TextView mTxtTitle, mTextSubject, mTxtTicketNumberContent,
            mTxtTicketNumber, mTxtCategory, mTxtCategoryContent,
            mTxtBrandContent, mTxtCreatedBy, mTxtDateCreatedContent,
            mTxtCreatedByContent, mTxtDateCreated, mTxtLastReplied,
            mTxtLastRepliedContent, mTxtStatus, mTxtStatusName,
            mTxtViewTicketDetailsTop, mTxtAttach, mTxtShowAttach, mTxtSend,
            mTxtStatusNameTop;
    /**
     * While onActivityResult runs this holds either a full file path or a provider display name.
     * After the checks pass it is cut down to the bare file name with spaces replaced, and that
     * name becomes the attachment label.
     */
    private String mAttachmentFile;

    private EditText mEdtxtReplytext;
    private InputStream inputStream;
    /**
     * Base64 text of the picked image, or null when nothing is attached. The send handler copies
     * it into the AnsAttachment pair and then clears it. The reply callback restores it from the
     * saved pairs if the request fails.
     */
    private String mEncodedImage;
    private SharedPreferences mPref;
    /**
     * The first list holds the rows parsed by Gson from the details response. The second holds one
     * entry per row carrying only the formatted RepliedOn text, matched to the first list by
     * index.
     */
    private List<PojoPastTicketDetails> mListPastTicketDetails, mListPastTicketDetailsRepiedDate;
    private messageListAdapter mAdapter;
    /**
     * mNameValuePairs is rebuilt by every request builder in this class. mReplyPairs keeps the
     * list from the last send, so the reply callback reads the reply's own values.
     */
    private List<NameValuePair> mNameValuePairs, mReplyPairs;
    private String mQueryStatus, mAnsAttachment, mQueryNo;
    private Intent mIntent;
    private Spinner mSpinnerStatus = null;
    /**
     * Request code for the attach button's storage permission. The other code handled in
     * onRequestPermissionsResult, 113, starts an attachment download instead of opening the
     * gallery.
     */
    public static final int REQUEST_READ_STORAGE = 112;
    private ListView mListViewMsg;

    private LongRunningOperationPost mLongTaskPartnersUpdateStatus,
            mLongTaskPartnersSubmitTicket, mLongTaskPartnersUpdateRating,
            mLongTaskPartnersUpdateReadStatus;
    /**
     * Reused as a scratch object in the details callback. After the date loop it holds the date
     * entry of the last row, which supplies the "last replied" text.
     */
    private PojoPastTicketDetails mPojoPastTicketDetails;

    // Callback Interface
    private ApiResultCallback mCallbackGetSupportTicketDetailsByQueryNo;
    private ApiResultCallback mCallbackSubmitTicket;
    private ApiResultCallback mCallbackPartnersUpdateStatus;

    private ProgressBar mProgressbar;
    private Button mBtnRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chattickets);

        // The "Login" preferences supply UserId, FirstName and LastName for requests and echoed
        // replies. This class also writes the Terminate and DenyPermission flags there.
        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);

        mIntent = getIntent();
        // Identifies the ticket for the read-status and details requests; null if the launching
        // intent has no QueryNo extra.
        mQueryNo = mIntent.getStringExtra("QueryNo");

        mWebViewEmailContent = (WebView) findViewById(R.id.webview_emailContent);
        mBtnRetry = (Button) findViewById(R.id.btn_retry);
        mRetryLayout = (RelativeLayout) findViewById(R.id.retry_layout);
        mLayoutViewTicketDetails = findViewById(R.id.layout_viewTicketDetails);
        mViewSeperator = findViewById(R.id.view_seperator);

        mTextSubject = (TextView) findViewById(R.id.text_subject);
        mTxtTitle = (TextView) findViewById(R.id.header_texttitle);
        mTxtTitle.setOnClickListener(this);

        mLayoutStatus = (RelativeLayout) findViewById(R.id.layout_status);
        mLayoutListView = (RelativeLayout) findViewById(R.id.layoutListview);
        mRelativeLayoutSend = (RelativeLayout) findViewById(R.id.relativeLayoutSend);
        mTxtViewTicketDetailsTop = (TextView) findViewById(R.id.txt_viewTicketDetailsTop);
        mLayoutProgress = findViewById(R.id.layout_progressinfo);
        mProgressbar = (ProgressBar) mLayoutProgress
                .findViewById(R.id.progressBar1);
        mListViewMsg = (ListView) findViewById(R.id.listMsg);

        // The reply bar is built in code: attach icon on the left, send icon on the right, the
        // reply field between them, and an attachment-name label along the bottom. Each view gets
        // an id so RelativeLayout rules among these siblings can refer to it.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.leftMargin = 45;
        mTxtAttach = new TextView(this);
        mTxtAttach.setId(R.id.relativelayoutHeader);
        mTxtAttach.setBackgroundResource(R.drawable.ic_attach_white);
        mTxtAttach.setLayoutParams(params1);
        // Rules added after setLayoutParams still apply, because the view holds this same params
        // object and layout happens later.
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        mRelativeLayoutSend.addView(mTxtAttach);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.rightMargin = 30;

        mTxtSend = new TextView(this);
        // RelativeLayout resolves RIGHT_OF, LEFT_OF and ABOVE by sibling id, so the send icon
        // needs an id that differs from the other views in this bar.
        mTxtSend.setId(R.id.retry_layout);
        mTxtSend.setBackgroundResource(R.drawable.ic_action_send);
        mTxtSend.setLayoutParams(params2);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        mRelativeLayoutSend.addView(mTxtSend);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params3.leftMargin = 40;
        params3.rightMargin = 20;
        mEdtxtReplytext = new EditText(new ContextThemeWrapper(this,
                R.style.EditTextCustom));
        // Only the left padding is changed to 20; top, right and bottom keep the values from the
        // EditTextCustom theme.
        mEdtxtReplytext.setPadding(20, mEdtxtReplytext.getPaddingTop(),
                mEdtxtReplytext.getPaddingRight(),
                mEdtxtReplytext.getPaddingBottom());
        mEdtxtReplytext.setBackground(ContextCompat.getDrawable(this,
                R.drawable.rounded_editext));
        mEdtxtReplytext.setHint(getResources().getString(R.string.hint_reply));
        mEdtxtReplytext.setLayoutParams(params3);
        params3.addRule(RelativeLayout.RIGHT_OF, mTxtAttach.getId());
        params3.addRule(RelativeLayout.LEFT_OF, mTxtSend.getId());
        params3.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRelativeLayoutSend.addView(mEdtxtReplytext);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // This label shows the chosen attachment's file name. The send handler reads its text as
        // the FileType value, so the label text also goes out in the request.
        mTxtShowAttach = new TextView(this);
        mTxtShowAttach.setId(R.id.rgOptions);
        params4.leftMargin = 40;
        params4.bottomMargin = 10;
        mTxtShowAttach.setLayoutParams(params4);
        mRelativeLayoutSend.addView(mTxtShowAttach);

        mTxtAttach.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attach icon only asks for the permission. The gallery opens from
                // onRequestPermissionsResult when the permission is granted, under
                // REQUEST_READ_STORAGE.
                ActivityCompat.requestPermissions(
                        ActivitySupportCentrePastTicketsDetails.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_READ_STORAGE);
            }

        });

        mTxtSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is blank after trimming shows a toast and sends nothing, so an
                // attachment alone cannot be sent.
                if (!mEdtxtReplytext.getText().toString().trim().equals("")) {

                    // Resets the bar to the layout without an attachment, replacing the ABOVE
                    // rules that onActivityResult adds when an image is chosen.
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    params1.leftMargin = 30;
                    params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params1.addRule(RelativeLayout.CENTER_VERTICAL);
                    mTxtAttach.setLayoutParams(params1);

                    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    params3.leftMargin = 30;
                    params3.addRule(RelativeLayout.CENTER_VERTICAL);
                    params3.addRule(RelativeLayout.RIGHT_OF, mTxtAttach.getId());
                    params3.addRule(RelativeLayout.LEFT_OF, mTxtSend.getId());
                    mEdtxtReplytext.setLayoutParams(params3);

                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    params2.rightMargin = 20;
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params2.addRule(RelativeLayout.CENTER_VERTICAL);
                    mTxtSend.setLayoutParams(params2);

                    mKeyboardHidden = hideKeyboard();

                    // The 2 is only an initial capacity; six pairs follow. Their order matters,
                    // because the reply callback reads them back by index: 1 is FileType, 2 is
                    // Answer and 5 is AnsAttachment.
                    mNameValuePairs = new ArrayList<NameValuePair>(2);

                    // A missing UserId preference sends "0".
                    mNameValuePairs.add(new BasicNameValuePair("UserId", ""
                            + mPref.getInt("UserId", 0)));

                    mNameValuePairs.add(new BasicNameValuePair("FileType",
                            mTxtShowAttach.getText().toString()));

                    mNameValuePairs.add(new BasicNameValuePair("Answer",
                            mEdtxtReplytext.getText().toString()));

                    mNameValuePairs.add(new BasicNameValuePair("CreatedBy",
                            mPref.getString("FirstName", "") + " "
                                    + mPref.getString("LastName", "")));

                    // Reads the ticket number from the first loaded details row, so it relies on
                    // the details callback having set mListPastTicketDetails.
                    mNameValuePairs.add(new BasicNameValuePair("QueryNo", ""
                            + mListPastTicketDetails.get(0).getQueryNo()));

                    // With no image attached the AnsAttachment pair is still added with an empty
                    // value. This keeps it at index 5 and gives the failure path its empty-string
                    // test.
                    if (mEncodedImage != null) {
                        mNameValuePairs.add(new BasicNameValuePair(
                                "AnsAttachment", "" + mEncodedImage));
                    } else {
                        mNameValuePairs.add(new BasicNameValuePair(
                                "AnsAttachment", ""));
                    }

                    // The inputs are cleared before the request runs. The values are already
                    // copied into the pairs, which the callback puts back if the request fails.
                    mReplyPairs = mNameValuePairs;
                    mTxtShowAttach.setText("");
                    mEdtxtReplytext.setText("");
                    mEncodedImage = null;
                    mChangesMade = true;

                    // The reply URL is the domain resource followed by the reply path resource.
                    // The result goes to mCallbackSubmitTicket.
                    mLongTaskPartnersSubmitTicket = new LongRunningOperationPost(
                            ActivitySupportCentrePastTicketsDetails.this,
                            mCallbackSubmitTicket, getResources().getString(
                            R.string.Live_server_Domain)
                            + getResources().getString(
                            R.string.ReplyToTicket_Url), mNameValuePairs);

                    mLongTaskPartnersSubmitTicket.execute();

                    mKeyboardHidden = false;
                } else {
                    showToast(getResources().getString(
                            R.string.toast_please));
                }
            }

        });

        // Retry simply repeats the fetch. In ticket mode it checks the network again and, if the
        // network is up, sends the GET again.
        mBtnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FetchGetAllSupportTickets();
            }
        });

        // These views live inside the collapsible detail panel. Both the details callback and the
        // Communications branch of FetchGetAllSupportTickets fill them or hide them.
        mTxtTicketNumberContent = (TextView) mLayoutViewTicketDetails
                .findViewById(R.id.txt_ticketNumberContent);
        mTxtTicketNumber = (TextView) mLayoutViewTicketDetails
                .findViewById(R.id.txt_ticketNumber);
        mTxtCategory = (TextView) mLayoutViewTicketDetails
                .findViewById(R.id.txt_category);
        mTxtCategoryContent = (TextView) mLayoutViewTicketDetails
                .findViewById(R.id.txt_CategoryContent);
        mTxtBrandContent = (TextView) mLayoutViewTicketDetails
                .findViewById(R.id.txt_BrandContent);
        mTxtCreatedBy = (TextView) mLayoutViewTicketDetails
                .findViewById(R.id.txt_createdBy);
        mTxtCreatedByContent = (TextView) mLayoutViewTicketDetails
                .findViewById(R.id.txt_createdByContent);
        mTxtDateCreated = (TextView) mLayoutViewTicketDetails
                .findViewById(R.id.txt_dateCreated);
        mTxtLastReplied = (TextView) mLayoutViewTicketDetails
                .findViewById(R.id.txt_lastReplied);
        mTxtDateCreatedContent = (TextView) mLayoutViewTicketDetails
                .findViewById(R.id.txt_dateCreatedContent);
        mTxtLastRepliedContent = (TextView) mLayoutViewTicketDetails
                .findViewById(R.id.txt_lastRepliedContent);
        mView = mLayoutViewTicketDetails.findViewById(R.id.view);
        mTxtStatus = (TextView) mLayoutViewTicketDetails
                .findViewById(R.id.txt_Status);
        mTxtStatusName = (TextView) mLayoutViewTicketDetails
                .findViewById(R.id.txt_StatusName);
        mTxtStatusNameTop = (TextView) findViewById(R.id.txt_StatusName_Top);
        mSpinnerStatus = (Spinner) mLayoutViewTicketDetails
                .findViewById(R.id.txt_SpinnerStatus);

        // Position 0 is a prompt, 1 is Open and 2 is Closed, and the listener maps positions to
        // status codes. When a ticket is closed the list is changed in place: [prompt, Open,
        // Closed] becomes [prompt, Reopen, Open, Closed] after add(1), then [prompt, Reopen,
        // Closed] after remove(2). Position 1 still sends status 1.
        List<String> list_status = new ArrayList<String>();
        list_status.add(getResources().getString(
                R.string.text_Change_Status));
        list_status
                .add(getResources().getString(R.string.text_open));
        list_status.add(getResources()
                .getString(R.string.text_closed));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list_status);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerStatus.setAdapter(dataAdapter);

        // Runs after a status update request. Any result other than HTTP 200 is ignored, and
        // exceptions inside are only printed.
        mCallbackPartnersUpdateStatus = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int httpcode) {
                try {
                    if (httpcode == 200) {
                        // The rating dialog is shown only after a successful status update whose
                        // selected position is 2 (Closed). It cannot be cancelled, so the user
                        // must pick a rating and press the button.
                        if (mSpinnerStatus.getSelectedItemPosition() == 2) {
                            // The dialog and its three face images are looked up again on every
                            // successful close, so the listeners below always target the current
                            // dialog's views.
                            mRatingDialog = new Dialog(
                                    ActivitySupportCentrePastTicketsDetails.this,
                                    R.style.PauseDialog);
                            mRatingDialog.setContentView(R.layout.rating_dialog);
                            mRatingDialog.setCancelable(false);
                            mRatingDialog.show();

                            Button btnRating = (Button) mRatingDialog
                                    .findViewById(R.id.btn_feedback);

                            mImgPoor = (ImageView) mRatingDialog
                                    .findViewById(R.id.img_poor);
                            mImgAverage = (ImageView) mRatingDialog
                                    .findViewById(R.id.img_average);
                            mImgExcellent = (ImageView) mRatingDialog
                                    .findViewById(R.id.img_excelent);

                            // Each face shows itself as selected, shows the other two as
                            // unselected, and stores its score: poor 1, average 2, excellent 3.
                            mImgPoor.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mImgPoor.setImageDrawable(ContextCompat.getDrawable(
                                            ActivitySupportCentrePastTicketsDetails.this,
                                                    R.drawable.ic_feedback_poor_selected));
                                    mImgAverage.setImageDrawable(ContextCompat.getDrawable(
                                            ActivitySupportCentrePastTicketsDetails.this,
                                                    R.drawable.ic_feedback_average_unselected));
                                    mImgExcellent.setImageDrawable(ContextCompat.getDrawable(
                                            ActivitySupportCentrePastTicketsDetails.this,
                                                    R.drawable.ic_feedback_excelent_unselected));
                                    mRating = 1;
                                }
                            });
                            mImgAverage.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mImgAverage.setImageDrawable(ContextCompat.getDrawable(
                                            ActivitySupportCentrePastTicketsDetails.this,
                                                    R.drawable.ic_feedback_average_selected));
                                    mImgPoor.setImageDrawable(ContextCompat.getDrawable(
                                            ActivitySupportCentrePastTicketsDetails.this,
                                                    R.drawable.ic_feedback_poor_unselected));
                                    mImgExcellent.setImageDrawable(ContextCompat.getDrawable(
                                            ActivitySupportCentrePastTicketsDetails.this,
                                                    R.drawable.ic_feedback_excelent_unselected));
                                    mRating = 2;
                                }
                            });
                            mImgExcellent
                                    .setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mImgExcellent.setImageDrawable(ContextCompat.getDrawable(
                                                    ActivitySupportCentrePastTicketsDetails.this,
                                                    R.drawable.ic_feedback_excelent_selected));
                                            mImgPoor.setImageDrawable(ContextCompat.getDrawable(
                                                    ActivitySupportCentrePastTicketsDetails.this,
                                                    R.drawable.ic_feedback_poor_unselected));
                                            mImgAverage.setImageDrawable(ContextCompat.getDrawable(
                                                    ActivitySupportCentrePastTicketsDetails.this,
                                                    R.drawable.ic_feedback_average_unselected));
                                            mRating = 3;
                                        }
                                    });

                            btnRating
                                    .setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A rating of 0 means no face was picked; the user
                                            // gets a prompt and the dialog stays open.
                                            if (mRating != 0) {
                                                // The rating goes out as query parameters built from
                                                // the ticket number in the panel and mRating. There
                                                // is no callback and no pairs, so the response is
                                                // not handled.
                                                mLongTaskPartnersUpdateRating = new LongRunningOperationPost(
                                                        ActivitySupportCentrePastTicketsDetails.this,
                                                        null,
                                                        getResources()
                                                                .getString(
                                                                        R.string.Live_server_Domain)
                                                                + getResources()
                                                                .getString(
                                                                        R.string.UpdateRating_Url)
                                                                + "queryNo="
                                                                + mTxtTicketNumberContent
                                                                .getText()
                                                                .toString()
                                                                + "&rating="
                                                                + mRating, null);
                                                mLongTaskPartnersUpdateRating
                                                        .execute();
                                                mRatingDialog.dismiss();
                                                showToast(getResources()
                                                        .getString(
                                                                R.string.toast_thanks));
                                                // The rating is reset so the next dialog starts with
                                                // nothing picked. The spinner list is then changed
                                                // in place as traced where the list is built, so
                                                // position 1 reads Reopen.
                                                mRating = 0;
                                                list_status.add(1, "Reopen");
                                                list_status.remove(2);

                                                // The status badges switch to the open drawable only
                                                // when the spinner's selected item text is "Reopen",
                                                // ignoring case.
                                                if (mSpinnerStatus
                                                        .getSelectedItem()
                                                        .toString()
                                                        .equalsIgnoreCase(
                                                                "Reopen")) {
                                                    mTxtStatusName
                                                            .setBackgroundResource(R.drawable.open_status);
                                                    mTxtStatusNameTop
                                                            .setBackgroundResource(R.drawable.open_status);
                                                }

                                                // Opens the ticket list screen and passes on
                                                // FromScreen. This activity is not finished here.
                                                Intent mIntent = new Intent(
                                                        ActivitySupportCentrePastTicketsDetails.this,
                                                        ActivitySupportCentrePastTickets.class);

                                                mIntent.putExtra(
                                                        "FromScreen",
                                                        getIntent()
                                                                .getStringExtra(
                                                                        "FromScreen"));

                                                startActivity(mIntent);
                                            } else {
                                                showToast(getResources()
                                                        .getString(
                                                                R.string.toast_please_give));
                                            }
                                        }
                                    });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        mSpinnerStatus.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v,
                                       int arg2, long arg3) {
                // The ticket number is read from the detail panel's text, which is empty until the
                // details callback has filled it.
                mNameValuePairs = new ArrayList<NameValuePair>(2);
                mNameValuePairs.add(new BasicNameValuePair("QueryNo",
                        mTxtTicketNumberContent.getText().toString()));

                // Selecting the first entry posts nothing. The spinner reports its initial
                // position once it is laid out, so this check keeps opening the screen from
                // sending a status update. It checks the position, not the text.
                if (arg2 != 0) {
                    mChangesMade = true;
                    // Position 1 sends QueryStatus "1" and labels the badges with the open string.
                    // Any other position, which in this three-item list is 2, sends "3" and copies
                    // the selected item's text. Status 2 (In Process) is shown on load but never
                    // sent from here.
                    if (arg2 == 1) {
                        mTxtStatusName
                                .setBackgroundResource(R.drawable.open_status);
                        mTxtStatusNameTop
                                .setBackgroundResource(R.drawable.open_status);
                        mNameValuePairs.add(new BasicNameValuePair("QueryStatus",
                                "1"));
                        mTxtStatusName.setText(getResources()
                                .getString(R.string.text_open));
                        mTxtStatusNameTop.setText(getResources()
                                .getString(R.string.text_open));
                    } else {
                        mTxtStatusName
                                .setBackgroundResource(R.drawable.closed_status);
                        mTxtStatusNameTop
                                .setBackgroundResource(R.drawable.closed_status);
                        mNameValuePairs.add(new BasicNameValuePair("QueryStatus",
                                "3"));
                        mTxtStatusName.setText(mSpinnerStatus.getSelectedItem()
                                .toString());
                        mTxtStatusNameTop.setText(mSpinnerStatus
                                .getSelectedItem().toString());
                    }
                    // The badges have already been updated before this request runs. The result
                    // only decides, in mCallbackPartnersUpdateStatus, whether the rating dialog
                    // opens.
                    mLongTaskPartnersUpdateStatus = new LongRunningOperationPost(
                            ActivitySupportCentrePastTicketsDetails.this,
                            mCallbackPartnersUpdateStatus, getResources()
                            .getString(R.string.Live_server_Domain)
                            + getResources()
                            .getString(R.string.UpdateStatus_Url),
                            mNameValuePairs);

                    mLongTaskPartnersUpdateStatus.execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Handles the reply response. On 200 it echoes the sent text into the thread; on any other
        // code it puts the text, label and image back into the inputs from mReplyPairs.
        mCallbackSubmitTicket = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int httpcode) {
                if (httpcode == 200) {
                    try {
                        JSONObject mObjMainData = new JSONObject(result);
                        // A null or missing AnsAttachment gives the echoed message no attachment.
                        if (!mObjMainData.isNull("AnsAttachment")) {
                            mAnsAttachment = mObjMainData
                                    .getString("AnsAttachment");
                        } else {
                            mAnsAttachment = null;
                        }
                        // The echoed reply is stamped with the device's current local date as day,
                        // short month name and four-digit year. It is not taken from the server
                        // response.
                        DateFormat dateFormat = new SimpleDateFormat(
                                "dd MMM yyyy");
                        Calendar calender = Calendar.getInstance();
                        // Both branches add the same Msg and build a new adapter. The empty case
                        // first swaps in a new list object. The new adapter has none of the
                        // observers registered in the details callback, so the setSelection below
                        // does the scrolling.
                        if (mListMessages.isEmpty()) {
                            mListMessages = new ArrayList<Msg>();

                            // Index 2 is the "Answer" pair in the list built by the send
                            // handler (UserId, FileType, Answer, CreatedBy, QueryNo,
                            // AnsAttachment). mReplyPairs keeps that list, so status and
                            // read-status requests do not change it.
                            // Reordering those adds changes which text is echoed.
                            mListMessages.add(new Msg(mReplyPairs.get(2)
                                    .getValue(), mAnsAttachment, false,
                                    dateFormat.format(calender.getTime()), mPref
                                    .getString("FirstName", "")
                                    + " "
                                    + mPref.getString("LastName", "")));
                            mAdapter = new messageListAdapter(
                                    ActivitySupportCentrePastTicketsDetails.this,
                                    mListMessages);
                            mListViewMsg.setAdapter(mAdapter);
                        } else {
                            mListMessages.add(new Msg(mReplyPairs.get(2)
                                    .getValue(), mAnsAttachment, false,
                                    dateFormat.format(calender.getTime()), mPref
                                    .getString("FirstName", "")
                                    + " "
                                    + mPref.getString("LastName", "")));
                            mAdapter = new messageListAdapter(
                                    ActivitySupportCentrePastTicketsDetails.this,
                                    mListMessages);
                            mListViewMsg.setAdapter(mAdapter);
                        }
                        // Scrolls to the last message, the reply just echoed.
                        mListViewMsg.setSelection(mAdapter.getCount() - 1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Restores from the saved pairs: index 2 is the answer text and index 1 is the
                    // label text. Index 5 holds the Base64 image, which is restored only when it
                    // is non-empty.
                    mEdtxtReplytext.setText(mReplyPairs.get(2).getValue());
                    mTxtShowAttach.setText(mReplyPairs.get(1).getValue());
                    if (!mReplyPairs.get(5).getValue().equals("")) {
                        mEncodedImage = mReplyPairs.get(5).getValue();
                    }
                }
            }
        };

        // Handles the ticket details GET. A 200 response is a JSON array of rows: row 0 supplies
        // the ticket fields and the original query, and every row can carry one answer.
        mCallbackGetSupportTicketDetailsByQueryNo = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int httpcode) {
                if (httpcode == 200) {
                    try {
                        mPojoPastTicketDetails = new PojoPastTicketDetails();
                        mListPastTicketDetails = new ArrayList<>();
                        mListPastTicketDetailsRepiedDate = new ArrayList<>();

                        // Gson maps the whole array to rows. A second pass with JSONArray reads
                        // each RepliedOn and formats it through split, using "-" for null, so the
                        // two lists match by index.
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<PojoPastTicketDetails>>() {
                        }.getType();
                        mListPastTicketDetails = gson.fromJson(result, listType);

                        try {
                            JSONArray mArray = new JSONArray(result);
                            JSONObject jsonObject;

                            for (int i = 0; i < mArray.length(); i++) {
                                jsonObject = mArray.getJSONObject(i);
                                // Each reply keeps its own date entry
                                mPojoPastTicketDetails = new PojoPastTicketDetails();

                                if (jsonObject.isNull("RepliedOn")) {
                                    mPojoPastTicketDetails.setRepliedOn("-");
                                } else {
                                    mPojoPastTicketDetails
                                            .setRepliedOn(split(jsonObject
                                                    .getString("RepliedOn")));
                                }
                                mListPastTicketDetailsRepiedDate
                                        .add(mPojoPastTicketDetails);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // An empty array makes get(0) throw. The outer catch only prints it, so
                        // the panel, thread and progress views stay as they were.
                        mTxtTicketNumberContent.setText(""
                                + mListPastTicketDetails.get(0).getQueryNo());
                        mTxtCategoryContent
                                .setText(mListPastTicketDetails.get(0)
                                        .getCategoryName());
                        mTxtBrandContent
                                .setText(mListPastTicketDetails.get(0)
                                        .getBrandName());
                        mTxtCreatedByContent
                                .setText(mListPastTicketDetails.get(0)
                                        .getCreatedBy());
                        mTxtDateCreatedContent.setText(split(mListPastTicketDetails
                                .get(0).getCreatedOn()));
                        // mPojoPastTicketDetails now holds the last row's date entry, so "last
                        // replied" shows the final row's formatted RepliedOn.
                        if (mPojoPastTicketDetails.getRepliedOn() != null) {
                            mTxtLastRepliedContent
                                    .setText(mPojoPastTicketDetails
                                            .getRepliedOn());
                        } else {
                            mTxtLastRepliedContent.setText("-");
                        }
                        mTxtTitle.setText(getResources().getString(R.string.text_no)
                                + mListPastTicketDetails.get(0).getQueryNo());
                        mTextSubject.setText(getResources().getString(R.string.text_subject)
                                + mListPastTicketDetails.get(0).getSubject());
                        // A closed ticket (status 3) gets Reopen at spinner position 1. Running
                        // this again, for example after a retry, gives the same list: [prompt,
                        // Reopen, Closed] becomes [prompt, Reopen, Reopen, Closed] after add(1),
                        // then [prompt, Reopen, Closed] after remove(2).
                        if (mListPastTicketDetails.get(0).getQueryStatus() == 3) {
                            list_status.add(1, "Reopen");
                            list_status.remove(2);
                        }

                        // Maps status 1, 2 and 3 to a label and a badge drawable. Any other code
                        // leaves mQueryStatus at its earlier value, which is null on the first
                        // load.
                        switch (mListPastTicketDetails.get(0).getQueryStatus()) {
                            case 1:
                                mQueryStatus = getResources().getString(
                                        R.string.text_open);
                                mTxtStatusName
                                        .setBackgroundResource(R.drawable.open_status);
                                mTxtStatusNameTop
                                        .setBackgroundResource(R.drawable.open_status);
                                break;
                            case 2:
                                mQueryStatus = getResources().getString(
                                        R.string.text_In_Process);
                                mTxtStatusName
                                        .setBackgroundResource(R.drawable.inprocess_status);
                                mTxtStatusNameTop
                                        .setBackgroundResource(R.drawable.inprocess_status);
                                break;
                            case 3:
                                mQueryStatus = getResources().getString(
                                        R.string.text_closed);
                                mTxtStatusName
                                        .setBackgroundResource(R.drawable.closed_status);
                                mTxtStatusNameTop
                                        .setBackgroundResource(R.drawable.closed_status);
                                break;
                        }

                        mTxtStatusName.setVisibility(View.VISIBLE);
                        mTxtStatusNameTop.setVisibility(View.VISIBLE);
                        mTxtStatusName.setText(mQueryStatus);
                        mTxtStatusNameTop.setText(mQueryStatus);

                        // The thread is rebuilt from scratch on each successful load. The first
                        // entry is the query itself, dated with the formatted CreatedOn and
                        // attributed to CreatedBy.
                        mListMessages = new ArrayList<Msg>();

                        mListMessages.add(new Msg(mListPastTicketDetails.get(0)
                                .getQuery(), mListPastTicketDetails.get(0)
                                .getQAttachment(), false, split(mListPastTicketDetails
                                .get(0).getCreatedOn()), mListPastTicketDetails
                                .get(0).getCreatedBy()));

                        // Answers are added only when row 0 has a non-null answer. Each row then
                        // adds its answer, attachment, date and replier. The flag passed to Msg is
                        // false for rows whose UserType is "User", ignoring case, and true for all
                        // others.
                        if (mListPastTicketDetails.get(0).getAnswer() != null) {
                            for (int i = 0; i < mListPastTicketDetails.size(); i++) {
                                mUserType = mListPastTicketDetails.get(i).getUserType();
                                if (mUserType.equalsIgnoreCase("User")) {
                                    mListMessages.add(new Msg(mListPastTicketDetails
                                            .get(i).getAnswer(), mListPastTicketDetails
                                            .get(i).getAnsAttachment(), false,
                                            mListPastTicketDetailsRepiedDate.get(i)
                                                    .getRepliedOn(),
                                            mListPastTicketDetails.get(i)
                                                    .getRepliedBy()));
                                } else {
                                    mListMessages.add(new Msg(mListPastTicketDetails
                                            .get(i).getAnswer(), mListPastTicketDetails
                                            .get(i).getAnsAttachment(), true,
                                            mListPastTicketDetailsRepiedDate.get(i)
                                                    .getRepliedOn(),
                                            mListPastTicketDetails.get(i)
                                                    .getRepliedBy()));
                                }
                            }
                        }

                        // On success the thread, reply bar, status bar and separator are shown and
                        // the retry and progress views are hidden.
                        mRetryLayout.setVisibility(View.GONE);
                        mListViewMsg.setVisibility(View.VISIBLE);
                        mRelativeLayoutSend.setVisibility(View.VISIBLE);
                        mLayoutStatus.setVisibility(View.VISIBLE);
                        mViewSeperator.setVisibility(View.VISIBLE);
                        mLayoutProgress.setVisibility(View.GONE);
                        mProgressbar.setVisibility(View.GONE);
                        mAdapter = new messageListAdapter(
                                ActivitySupportCentrePastTicketsDetails.this,
                                mListMessages);
                        mListViewMsg.setAdapter(mAdapter);
                        // Whenever this adapter reports a data change, the list scrolls to its
                        // last item.
                        mAdapter.registerDataSetObserver(new DataSetObserver() {
                            @Override
                            public void onChanged() {
                                super.onChanged();
                                mListViewMsg.setSelection(mAdapter.getCount() - 1);
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else if (httpcode == 401) {
                    GoToLogin();
                } else {
                    // Any other code hides the thread and reply bar and shows the retry layout,
                    // whose button calls FetchGetAllSupportTickets again.
                    mRetryLayout.setVisibility(View.VISIBLE);
                    mListViewMsg.setVisibility(View.GONE);
                    mRelativeLayoutSend.setVisibility(View.GONE);
                    mLayoutStatus.setVisibility(View.GONE);
                    mViewSeperator.setVisibility(View.GONE);
                    mLayoutProgress.setVisibility(View.GONE);
                    mProgressbar.setVisibility(View.GONE);
                }
            }
        };
        // A missing extra reads as 0, so the read-status update is sent unless both QReadStatus
        // and QAReadStatus arrive non-zero. Sending it also counts as a change for onBackPressed.
        if (getIntent().getIntExtra("QReadStatus", 0) == 0
                || getIntent().getIntExtra("QAReadStatus", 0) == 0) {
            mChangesMade = true;
            updatePastTicketStatus();
        }
        FetchGetAllSupportTickets();

        // Tapping the collapsed header opens the full detail panel and hides the top status badge.
        // Tapping the panel folds it back.
        mTxtViewTicketDetailsTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTxtViewTicketDetailsTop.setVisibility(View.GONE);
                mTxtStatusNameTop.setVisibility(View.GONE);
                mLayoutViewTicketDetails.setVisibility(View.VISIBLE);
            }
        });

        mLayoutViewTicketDetails.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutViewTicketDetails.setVisibility(View.GONE);
                mTxtViewTicketDetailsTop.setVisibility(View.VISIBLE);
                mTxtStatusNameTop.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleHelper wraps the base context before the activity uses it, so resource lookups
        // such as the month names in getMonth follow the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));

    }

    /**
     * Marks the ticket read using mQueryNo from the launching intent. When offline it hands a
     * callback that ignores the response and the read-status URL to the general alert dialog.
     */
    private void updatePastTicketStatus(){
        mInternetAvailable = Alert
                .isNetworkAvailable(ActivitySupportCentrePastTicketsDetails.this);
        if (mInternetAvailable) {
            mNameValuePairs = new ArrayList<NameValuePair>(2);
            mNameValuePairs.add(new BasicNameValuePair("queryNo",
                    mQueryNo));

            // This constructor takes only a context and a URL, with queryNo in the query string,
            // so no callback sees the response.
            mLongTaskPartnersUpdateReadStatus = new LongRunningOperationPost(
                    ActivitySupportCentrePastTicketsDetails.this,
                    getResources()
                            .getString(R.string.Live_server_Domain)
                            + getResources().getString(R.string.UpdateReadStatus_Url) + "queryNo=" + mQueryNo);

            mLongTaskPartnersUpdateReadStatus.execute();
        } else {
            // When offline, the general dialog receives the read-status URL, a callback with an
            // empty body, and the message and button labels.
            Alert.display_GeneralDialog(
                    ActivitySupportCentrePastTicketsDetails.this,
                    new ApiResultCallback() {
                        @Override
                        public void getResult_Callback(String result, int httpcode) {
                        }
                    },
                    getResources()
                            .getString(R.string.Live_server_Domain)
                            + getResources().getString(R.string.UpdateReadStatus_Url) + "queryNo=" + mQueryNo,
                    getResources().getString(R.string.alert_nonetwork),
                    getResources().getString(R.string.retry),
                    getResources().getString(R.string.alert_button_cancel));
        }
    }

    /**
     * Chooses the mode from the FromScreen extra, so that extra must be present. Communications
     * mode fills the screen from intent extras without any request; every other value loads the
     * ticket over the network.
     */
    private void FetchGetAllSupportTickets() {
        if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("Communications")) {
            // The email body is loaded as HTML with an empty base URL. The detail panel is reused:
            // the created-by row gets the date label and AddedDate, and ticket, category, status
            // and last-replied rows are hidden.
            mWebViewEmailContent.loadDataWithBaseURL("", getIntent().getStringExtra("EmailBody"), "text/html", "UTF-8", null);
            mTextSubject.setText(getResources().getString(R.string.text_subject).toString() + getIntent().getStringExtra("EmailSubject"));
            mTxtTitle.setText(getResources().getString(R.string.text_communicationno).toString() + getIntent().getIntExtra("EcommID", 0));
            mLayoutStatus.setVisibility(View.VISIBLE);
            mTxtViewTicketDetailsTop.setText(getResources().getString(R.string.text_view));
            mTxtTicketNumber.setVisibility(View.GONE);
            mTxtTicketNumberContent.setVisibility(View.GONE);
            mTxtCategory.setVisibility(View.GONE);
            mTxtCategoryContent.setVisibility(View.GONE);
            mTxtBrandContent.setText(getIntent().getStringExtra("BrandName"));
            mTxtCreatedBy.setText(getResources().getString(R.string.text_date));
            mTxtCreatedByContent.setText(getIntent().getStringExtra("AddedDate"));
            mTxtDateCreated.setVisibility(View.GONE);
            mTxtLastReplied.setVisibility(View.GONE);
            mTxtLastRepliedContent.setVisibility(View.GONE);
            mTxtStatusName.setVisibility(View.GONE);
            mSpinnerStatus.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
            mTxtStatus.setVisibility(View.GONE);
            mLayoutListView.setVisibility(View.GONE);
            mWebViewEmailContent.setVisibility(View.VISIBLE);
        } else {
            mLayoutListView.setVisibility(View.VISIBLE);
            mWebViewEmailContent.setVisibility(View.GONE);
            mInternetAvailable = Alert
                    .isNetworkAvailable(ActivitySupportCentrePastTicketsDetails.this);
            // When online, VolleyUtils sends a GET with queryNo in the query string, and the
            // result goes to mCallbackGetSupportTicketDetailsByQueryNo. When offline, the general
            // dialog is given that same callback and URL together with retry and cancel labels.
            if (mInternetAvailable) {
                VolleyUtils utlis = new VolleyUtils(this);
                utlis.GET_METHOD(ActivitySupportCentrePastTicketsDetails.this,
                        mCallbackGetSupportTicketDetailsByQueryNo, getResources()
                                .getString(R.string.Live_server_Domain)
                                + getResources().getString(
                                R.string.GetSupportTicketDetailsByQueryNo_Url) + "?queryNo=" + mQueryNo);

            } else {
                Alert.display_GeneralDialog(
                        ActivitySupportCentrePastTicketsDetails.this,
                        mCallbackGetSupportTicketDetailsByQueryNo,
                        getResources()
                                .getString(R.string.Live_server_Domain)
                                + getResources()
                                .getString(
                                        R.string.GetSupportTicketDetailsByQueryNo_Url)
                                + "?queryNo=" + mQueryNo,
                        getResources()
                                .getString(R.string.alert_nonetwork),
                        getResources().getString(R.string.retry),
                        getResources()
                                .getString(R.string.alert_button_cancel));
            }
        }
    }

    /**
     * Expects "year-month-dayT..." text. Splitting on "-" gives year, month and "dayT...", and
     * splitting the third part on "T" leaves the day. For example "Y-07-DTtime" becomes "D", then
     * the July string, then "Y". Input with fewer than two dashes throws
     * ArrayIndexOutOfBoundsException.
     */
    private String split(String mNoSplit) {
        String[] firstSplit = mNoSplit.split("-");
        String finalYear = firstSplit[2];
        String[] secondSplit = finalYear.split("T");
        String getDate = secondSplit[0];
        String getMonth = getMonth(firstSplit[1]);
        String getYear = firstSplit[0];
        return getDate + " " + getMonth + " " + getYear;
    }

    /**
     * Only the two-digit codes "01" to "12" map to localized month strings. Any other text comes
     * back unchanged, so "7" or "13" stays as given.
     */
    private String getMonth(String monthCode) {
        String month = monthCode;
        switch (monthCode) {
            case "01":
                month = getResources().getString(
                        R.string.month_Jan);
                break;
            case "02":
                month = getResources().getString(
                        R.string.month_Feb);
                break;
            case "03":
                month = getResources().getString(
                        R.string.month_Mar);
                break;
            case "04":
                month = getResources().getString(
                        R.string.month_Apr);
                break;
            case "05":
                month = getResources().getString(
                        R.string.month_May);
                break;
            case "06":
                month = getResources().getString(
                        R.string.month_June);
                break;
            case "07":
                month = getResources().getString(
                        R.string.month_July);
                break;
            case "08":
                month = getResources().getString(
                        R.string.month_Aug);
                break;
            case "09":
                month = getResources().getString(
                        R.string.month_Sep);
                break;
            case "10":
                month = getResources().getString(
                        R.string.month_Oct);
                break;
            case "11":
                month = getResources().getString(
                        R.string.month_Nov);
                break;
            case "12":
                month = getResources().getString(
                        R.string.month_Dec);
                break;
        }
        return month;
    }

    @Override
    public void onClick(View v) {
        // Tapping the header title acts like the back button, so mChangesMade is honoured there
        // too.
        switch (v.getId()) {
            case R.id.header_texttitle:
                onBackPressed();
                break;
        }
    }

    /**
     * Uses request code 1. onActivityResult checks neither the request code nor the result code,
     * only whether any data came back.
     */
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnedIntent) {
        // A cancelled pick usually returns null data and does nothing here. A URI containing
        // "load" is treated as coming from a download provider: its display name is looked up and
        // the file is assumed to sit in the public Downloads folder. Any other URI is resolved to
        // a full path through getImagePath.
        if (imageReturnedIntent != null) {
            mSelectedImage = imageReturnedIntent.getData();
            if (!mSelectedImage.toString().contains("load")) {

                mAttachmentFile = getImagePath(mSelectedImage);

            } else {

                String selectedImagePath = mSelectedImage.toString();
                File file = new File(selectedImagePath);
                if (selectedImagePath.startsWith("content://")) {

                    Cursor returnCursor =
                            getContentResolver().query(mSelectedImage, null,
                                    null, null, null);
                    if (returnCursor != null && returnCursor.moveToFirst()) {
                        int mNameindex =
                                returnCursor
                                        .getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        mAttachmentFile = returnCursor.getString(mNameindex);
                    }
                    if (returnCursor != null) {
                        returnCursor.close();
                    }
                } else if (selectedImagePath.startsWith("file://")) {
                    mAttachmentFile = file.getName();
                }

                mDownloadDir =
                        new File(Environment
                                .getExternalStoragePublicDirectory
                                        (Environment.DIRECTORY_DOWNLOADS)
                                .getAbsolutePath());
            }

            // Builds the File from the same two cases: the download name inside mDownloadDir, or
            // the full path from getImagePath.
            File myFile = mSelectedImage.toString().contains("load")
                    ? new File(mDownloadDir, mAttachmentFile)
                    : new File(mAttachmentFile);
            long mFileSizeInKB;
            // Size is whole kilobytes by integer division, and only values under 2000 pass.
            // 2,047,999 bytes gives 1999 and passes; 2,048,000 bytes gives 2000 and shows the
            // toast_select toast. A file that does not exist measures 0, passes, and then fails to
            // open below.
            mFileSizeInKB = getFileSize(myFile) / 1024;
            if (mFileSizeInKB < 2000) {
                // The extension test is case-sensitive and only accepts all-lowercase or
                // all-uppercase forms, so ".Png" gets the toast_image toast.
                if (mAttachmentFile.endsWith(".PNG")
                        || mAttachmentFile.endsWith(".JPG")
                        || mAttachmentFile.endsWith(".JPEG")
                        || mAttachmentFile.endsWith(".jpg")
                        || mAttachmentFile.endsWith(".jpeg")
                        || mAttachmentFile.endsWith(".png")) {

                    try {

                        if (!mSelectedImage.toString().contains("load")) {
                            inputStream = new FileInputStream(
                                    mAttachmentFile);
                        } else {
                            inputStream =
                                    new FileInputStream(mDownloadDir + "/" + mAttachmentFile);

                        }

                        // The whole file is copied into memory in 8192-byte chunks before
                        // encoding. A read error keeps the bytes read so far and the stream is
                        // still closed.
                        byte[] buffer = new byte[8192];
                        int bytesRead;
                        ByteArrayOutputStream output =
                                new ByteArrayOutputStream();
                        try {
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                output.write(buffer, 0, bytesRead);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Base64.DEFAULT inserts line breaks, and this text is what the
                        // AnsAttachment pair carries.
                        mEncodedImage =
                                Base64.encodeToString(output.toByteArray(),
                                        Base64.DEFAULT);
                    } catch (FileNotFoundException e) {
                        // An unopenable file clears the image and the label and returns, leaving
                        // the bar layout unchanged.
                        e.printStackTrace();
                        mEncodedImage = null;
                        mTxtShowAttach.setText("");
                        return;
                    }

                    // A full path is cut down to its last segment, and spaces are replaced:
                    // "/storage/x/my photo.jpg" becomes "my_photo.jpg". That name is displayed and
                    // later sent as FileType.
                    if (mAttachmentFile.contains("storage")) {
                        mSplit = mAttachmentFile.split("/");

                        mAttachmentFile = mSplit[mSplit.length - 1];
                    }

                    if (mAttachmentFile.contains(" ")) {
                        mAttachmentFile =
                                mAttachmentFile.replace(" ", "_");
                    }

                    mTxtShowAttach.setTextColor(Color.parseColor("#ffffff"));

                    // Moves the attach icon, send icon and reply field above the now-visible
                    // attachment label. The send handler puts the original arrangement back.
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    params1.bottomMargin = 45;
                    params1.leftMargin = 45;
                    params1.addRule(RelativeLayout.CENTER_VERTICAL);
                    params1.addRule(RelativeLayout.ABOVE, mTxtShowAttach.getId());
                    mTxtAttach.setLayoutParams(params1);

                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    params2.bottomMargin = 25;
                    params2.rightMargin = 20;
                    params2.addRule(RelativeLayout.CENTER_VERTICAL);
                    params2.addRule(RelativeLayout.ABOVE, mTxtShowAttach.getId());
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mTxtSend.setLayoutParams(params2);

                    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    params3.addRule(RelativeLayout.ABOVE, mTxtShowAttach.getId());
                    params3.addRule(RelativeLayout.RIGHT_OF, mTxtAttach.getId());
                    params3.addRule(RelativeLayout.LEFT_OF, mTxtSend.getId());
                    params3.addRule(RelativeLayout.CENTER_VERTICAL);
                    params3.bottomMargin = 15;
                    params3.leftMargin = 30;
                    params3.rightMargin = 20;
                    mEdtxtReplytext.setLayoutParams(params3);

                    mTxtShowAttach.setVisibility(View.VISIBLE);
                    mTxtShowAttach.setText(mAttachmentFile);

                } else {
                    showToast(getResources().getString(
                            R.string.toast_image));
                }
            } else {
                showToast(getResources().getString(R.string.toast_select));
            }
        }
    }

    /**
     * Reads column 0 of the picked URI's first row, keeps the part after its last colon
     * ("image:42" gives "42"), then looks that id up in external MediaStore images and returns its
     * DATA path. Both queries must return a row.
     */
    public String getImagePath(Uri uri) {
        Cursor mCursor =
                getContentResolver()
                        .query(uri, null, null, null, null);
        mCursor.moveToFirst();
        String document_id =
                mCursor.getString(0);
        document_id =
                document_id.substring(document_id.lastIndexOf(":") + 1);
        mCursor.close();

        mCursor =
                getContentResolver()
                        .query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                null,
                                MediaStore.Images.Media._ID + " = ? ",
                                new String[]{document_id}, null);
        mCursor.moveToFirst();
        String path =
                mCursor.getString(mCursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
        mCursor.close();

        return path;
    }

    /**
     * Sizes the array from the file length, fills it with one read, and prints every byte as a
     * char to standard output. The file it opens is the one named by mAttachmentFile.
     */
    private byte[] convertFileToBytes(String path) {
        File file = new File(mAttachmentFile);
        byte[] b = new byte[(int) file.length()];
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            fileInputStream.read(b);
            fileInputStream.close();
            for (int i = 0; i < b.length; i++) {
                System.out.print((char) b[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * A missing file or null gives 0, and a regular file gives its length. A directory is walked
     * breadth-first, adding the length of every entry, subdirectories included, found below it.
     */
    public long getFileSize(File file) {

        long size = 0;
        if (file == null || !file.exists())
            return 0;
        if (!file.isDirectory())
            return file.length();

        List<File> list = new LinkedList<>();
        list.add(file);

        while (!list.isEmpty()) {
            File temp = list.remove(0);
            if (!temp.exists())
                continue;
            File[] fileList = temp.listFiles();
            if (fileList == null || fileList.length == 0) continue;
            for (File aFileList : fileList) {
                size += aFileList.length();
                if (aFileList.isDirectory()) list.add(aFileList);
            }
        }
        return size;
    }

    /**
     * Sets the Terminate flag in the login preferences and starts the login screen with CLEAR_TOP,
     * which removes activities above an existing login instance. This activity does not finish
     * itself here.
     */
    private void GoToLogin() {
        Editor editor = mPref.edit();
        editor.putString("Terminate", "Terminate");
        editor.apply();
        Intent intent = new Intent(this,
                ActivityLogin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);

        switch (requestCode) {
            case REQUEST_READ_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission granted for the attach button, so the image picker opens.
                    openGallery();

                } else {
                    // A false rationale after a denial is the case where Android will no longer
                    // prompt. A long toast is shown and DenyPermission=1 is stored; otherwise a
                    // different toast explains the need.
                    mShowAgain =
                            ActivityCompat
                                    .shouldShowRequestPermissionRationale(
                                            ActivitySupportCentrePastTicketsDetails.this,
                                            Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (!mShowAgain) {
                        showToast(getResources().getString(
                                R.string.toast_adding));
                        Editor editor =
                                mPref.edit();
                        editor.putInt("DenyPermission", 1);
                        editor.apply();
                    } else {

                        showToast(getResources().getString(R.string.toast_app));
                    }
                }
                break;

            case 113:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Downloads the attachment of the message at the ListMessagesPosition stored
                    // in preferences (default 0), so that index must be valid in the current
                    // mListMessages.
                    new messageListAdapter.DownloadFileFromURL(
                            ActivitySupportCentrePastTicketsDetails.this)
                            .execute(mListMessages.get(
                                    mPref.getInt("ListMessagesPosition", 0))
                                    .getAttach());

                } else {
                    mShowAgain =
                            ActivityCompat
                                    .shouldShowRequestPermissionRationale(
                                            ActivitySupportCentrePastTicketsDetails.this,
                                            Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (!mShowAgain) {
                        showToast(getResources().getString(
                                R.string.toast_adding));
                        Editor editor =
                                mPref.edit();
                        editor.putInt("DenyPermission", 1);
                        editor.apply();
                    } else {

                        showToast(getResources().getString(R.string.toast_app));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showToast(String s) {
        // Long toasts are centred on screen instead of the default bottom position.
        Toast toast = Toast.makeText(this, s, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Called by the send handler before the reply request is built.
     */
    public boolean hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard for the reply field's window. The method returns true whatever
        // happens.
        imm.hideSoftInputFromWindow(mEdtxtReplytext.getWindowToken(), 0);
        return true;
    }

    @Override
    public void onBackPressed() {
        // After any change, the list screen is started with CLEAR_TOP and the original FromScreen,
        // so activities above an existing list instance are removed. The normal back step still
        // follows and finishes this screen.
        if (mChangesMade) {
            Intent mIntent = new Intent(this,
                    ActivitySupportCentrePastTickets.class);
            mIntent.putExtra("FromScreen",
                    getIntent().getStringExtra("FromScreen"));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
        }
        // The slide animations are set before super.onBackPressed finishes the activity.
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        super.onBackPressed();
    }
}
