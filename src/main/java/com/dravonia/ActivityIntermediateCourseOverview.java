/*
 * Shows an interim screen with an animated logo and a marketing message, then moves on to the next
 * screen after a delay. onCreate sizes the logo by screen density, starts its animation, and asks
 * the server for a message. The query uses a category chosen from the FromScreen extra. The Volley
 * callback may replace the text and the delay in seconds, then always starts the background
 * thread. After sleeping, the thread checks mBackPressed and routes to ActivityClp, HomePage or
 * ActivityCourseContent. Incoming extras are passed on to whichever screen opens.
 */
package com.dravonia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoAtpList;
import com.util.VolleyUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ActivityIntermediateCourseOverview extends AppCompatActivity {

    /**
     * These are pixel sizes set by the density switch. Any density the switch does not list is
     * scaled from the medium size.
     */
    private int mHeight, mWidth;
    private volatile boolean mBackPressed;
    /**
     * The delay is in seconds. It keeps the default of 5 unless the server supplies DisplayTime.
     */
    private int mTime = 5;
    private SharedPreferences mPref;
    private TextView mTxtMessage;
    private ImageView mImgMessage;
    /**
     * The first two values and the language go into the marketing-message query. mProviderType
     * also acts as the subcategory when arriving from the provider list.
     */
    private int mMessageCategoryId, mMessageSubCategoryId, mLanguageId, mProviderType;
    private ArrayList<PojoAtpList> mListAtp;
    private ApiResultCallback mCallbackGetMarketingMessageByMessageCategoryId;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intermediate_course_overview);

        mPref = getSharedPreferences("Login", 0);
        mProviderType = mPref.getInt("ProviderType", 0);
        mLanguageId = mPref.getInt("LanguageId", 0);

        mTxtMessage = (TextView) findViewById(R.id.txt_message);
        mImgMessage = (ImageView) findViewById(R.id.img_message);

        // This starting text comes from the caller. It is only replaced when the server returns a
        // non-"null" body with status 200.
        mTxtMessage.setText(getIntent().getStringExtra("Message"));
        mListAtp = (ArrayList<PojoAtpList>) getIntent().getSerializableExtra("list_ATP");

        // The logo background must be an animation drawable, because the cast before start()
        // depends on it.
        mImgMessage.setBackgroundResource(R.drawable.anim_dravonia_logo);


        // Sizes follow the density ratios against the medium size of 84x60. High is 1.5x (126x90),
        // xhigh 2x, xxhigh 3x (252x180) and 560 dpi 4x (336x240). Low reuses the medium size.
        int density = getResources().getDisplayMetrics().densityDpi;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                mWidth = 84;
                mHeight = 60;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                mWidth = 84;
                mHeight = 60;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                mWidth = 126;
                mHeight = 90;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                mWidth = 168;
                mHeight = 120;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                mWidth = 252;
                mHeight = 180;
                break;
            case DisplayMetrics.DENSITY_560:
                mWidth = 336;
                mHeight = 240;
                break;
            default:
                mWidth = 84 * density / DisplayMetrics.DENSITY_MEDIUM;
                mHeight = 60 * density / DisplayMetrics.DENSITY_MEDIUM;
                break;
        }

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageParams.width = mWidth;
        imageParams.height = mHeight;
        // Centres the fixed-size logo in its RelativeLayout parent, replacing the layout's own
        // params.
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mImgMessage.setLayoutParams(imageParams);

        AnimationDrawable drawableAnimation = ((AnimationDrawable) mImgMessage.getBackground());
        drawableAnimation.start();


        mCallbackGetMarketingMessageByMessageCategoryId = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statusCode) {
                try {
                    if (statusCode == 200) {
                        // A literal "null" body keeps the caller's message and the default
                        // 5-second delay.
                        if (!result.equals("null")) {
                            JSONObject jObj = new JSONObject(result);
                            mTxtMessage.setText(jObj.getString("Message"));
                            // DisplayTime must be an integer string, for example "3" becomes 3
                            // seconds. A parse failure is caught, but Message has already been set
                            // by then.
                            mTime = Integer.parseInt(jObj.getString("DisplayTime"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Starts the timer whatever the outcome, so a failed or empty response still moves
                // on after mTime seconds.
                thread.start();
            }
        };

        // FromScreen must be present, or equals() throws here. From "ProviderList", the query uses
        // category 2 with the stored provider type, for example
        // MessageCategoryId=2&MessageSubCategoryId=4. Otherwise it uses category 1 with the stored
        // CategoryId.
        if (getIntent().getStringExtra("FromScreen").equals("ProviderList")) {
            mMessageCategoryId = 2;
            mMessageSubCategoryId = mProviderType;
        } else {
            mMessageCategoryId = 1;
            mMessageSubCategoryId = mPref.getInt("CategoryId", 0);
        }

        VolleyUtils mVolley = new VolleyUtils(this);
        mVolley.GET_METHOD(this, mCallbackGetMarketingMessageByMessageCategoryId,
                getResources().getString(R.string.App_Server)
                        + getResources().getString(R.string.GetMarketingMessages_Url) + "MessageCategoryId="
                        + mMessageCategoryId
                        + "&MessageSubCategoryId=" + mMessageSubCategoryId
                        + "&LanguageId=" + mLanguageId);

    }

    @Override
    public void onBackPressed() {
        // The thread checks this flag after sleeping, so no next screen is launched once the user
        // has left.
        mBackPressed = true;
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Created with the activity but started only from the marketing-message callback. It sleeps,
     * then routes using the original intent's extras.
     */
    Thread thread = new Thread() {

        @Override
        public void run() {
            try {
                // Converts seconds to milliseconds, for example mTime 5 gives 5000 ms.
                sleep(mTime * 1000);
                if (!mBackPressed) {
                    if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("ProviderList")) {
                        Intent marketPage = new Intent(ActivityIntermediateCourseOverview.this, ActivityClp.class);
                        // ActivityClp is told it came from "HomePage", whatever the real caller
                        // was.
                        marketPage.putExtra("FromScreen", "HomePage");
                        marketPage.putExtra("list_ATP", mListAtp);
                        if (getIntent().hasExtra("reportLink")) {
                            marketPage.putExtra("reportLink",
                                    getIntent().getStringExtra("reportLink"));
                        }
                        startActivity(marketPage);
                        finish();
                    }else if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("LoginPage")) {

                        // From the login page, only the first provider in mListAtp is consulted,
                        // so the list must have at least one entry. Type 4 goes to HomePage after
                        // that provider is saved to preferences. Any other type goes to the
                        // provider list in ActivityClp.
                        if (mListAtp.get(0).getProviderType() == 4) {
                            Intent intent = new Intent(ActivityIntermediateCourseOverview.this, HomePage.class);
                            int atpId = mListAtp.get(0).getProviderId();
                            SharedPreferences.Editor editor = mPref.edit();
                            editor.putInt("ATP_Id", atpId);
                            editor.putInt("ProviderId", mListAtp.get(0).getProviderId());
                            editor.putInt("ProviderType", mListAtp.get(0).getProviderType());
                            editor.putString("ProviderName", mListAtp.get(0).getProviderName());
                            // A provider id of 0 stores branding type 0, and any other id stores
                            // 3.
                            if(atpId == 0)
                                editor.putInt("Branding_Type",0);
                            else
                                editor.putInt("Branding_Type",3);
                            intent.putExtra("ATP_Count",1);
                            if(getIntent().hasExtra("reportLink")){
                                intent.putExtra("reportLink",
                                        getIntent().getStringExtra("reportLink"));
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // apply() updates the in-memory preferences at once, so HomePage can
                            // read these values even before the disk write finishes.
                            editor.apply();
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(ActivityIntermediateCourseOverview.this, ActivityClp.class);
                            intent.putExtra("FromScreen", "HomePage");
                            intent.putExtra("list_ATP", mListAtp);
                            if(getIntent().hasExtra("reportLink")){
                                intent.putExtra("reportLink",
                                        getIntent().getStringExtra("reportLink"));
                            }

                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }

                    else {
                        // Any other FromScreen value opens ActivityCourseContent. The course
                        // extras, including FromScreen itself, are copied unchanged, with defaults
                        // of 0 for missing integers.
                        Intent courseOverview = new Intent(ActivityIntermediateCourseOverview.this,
                                ActivityCourseContent.class);
                        courseOverview.putExtra("Course_Expiry",
                                getIntent().getStringExtra("Course_Expiry"));
                        courseOverview.putExtra("Image_Logo",
                                getIntent().getStringExtra("Image_Logo"));
                        courseOverview.putExtra("Image_Logo_ATP",
                                getIntent().getStringExtra("Image_Logo_ATP"));
                        courseOverview.putExtra("BrandingType",
                                getIntent().getIntExtra("BrandingType", 0));
                        courseOverview.putExtra("Chapter_Count",
                                getIntent().getIntExtra("Chapter_Count", 0));
                        courseOverview.putExtra("Progressed_Course",
                                getIntent().getIntExtra("Progressed_Course", 0));
                        courseOverview.putExtra("Progressed_Chapters",
                                getIntent().getIntExtra("Progressed_Chapters", 0));
                        courseOverview.putExtra("Footer",
                                getIntent().getStringExtra("Footer"));
                        courseOverview.putExtra("FromScreen",
                                getIntent().getStringExtra("FromScreen"));
                        courseOverview.putExtra("list_ATP", mListAtp);
                        courseOverview.putExtra("ListSubscribedCLPCourseIds",
                                getIntent()
                                        .getIntegerArrayListExtra("ListSubscribedCLPCourseIds"));
                        startActivity(courseOverview);
                        finish();
                    }

                }

            } catch (Exception e) {
                // Any failure, including an interrupted sleep or a missing extra, is only printed,
                // and no next screen is started.
                e.printStackTrace();
            }

        }
    };


}
