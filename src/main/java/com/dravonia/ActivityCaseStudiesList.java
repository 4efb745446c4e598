/*
 * Shows the signed-in user's case studies in a list over a looping background video, and lets the
 * user delete the ones they added. Connectivity drives loading. The NetworkStateReceiver
 * registered in onCreate reports to networkAvailable, which calls retry to show the spinner and
 * send a GET through VolleyUtils. The JSON reply reaches mCallback, which sorts the entries by
 * type id, binds them to AdapterCasestudyList and fills the header count. A long press on a type-2
 * entry enables an Edit/Delete/Cancel context menu; Delete confirms in a dialog, then posts the
 * case study id through LongRunningOperationPost1 and reports the outcome in mCallbackPost. The
 * XML helpers turn Phase/Chapter/Question/Hint markup into PojoObjectData objects plus one flat
 * chapter list, and write the chapter total into the header.
 */
package com.dravonia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.AdapterCasestudyList;
import com.util.ApiResultCallback;
import com.util.CustomerCaseStudyInputModel;
import com.util.LocaleHelper;
import com.util.PojoCaseStudyModel;
import com.util.PojoCasestudyList;
import com.util.PojoChapterObject;
import com.util.PojoHintObject;
import com.util.PojoObjectData;
import com.util.PojoPhaseObject;
import com.util.PojoQuestionObject;
import com.util.VolleyUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/* This receives list of Case studies frm API Call and Displays it
 *  and also gives Edit , Delete, Cancel context menu for case studies added by you(only for case study type=2)
 * @package com.dravonia
 *
 */
public class ActivityCaseStudiesList extends Activity  implements NetworkStateReceiver.NetworkStateReceiverListener {
    private Button mBtnRetry;
    private TextView mTextNumChapters, mTextPercentageComplete, mTextRetry;
    private SharedPreferences mPref;
    private ProgressBar mProgressbar, mProgressbarCourse;
    /**
     * Filled by parseXMLData/parseElements with one PojoObjectData per Phase element; a fresh list
     * is created on each parse.
     */
    private ArrayList<PojoObjectData> mListCaseStudiesData;
    /**
     * Rebuilt on every successful fetch and kept sorted by type id, so its indexes match the list
     * view positions used by the click, long-click and context-menu handlers.
     */
    private ArrayList<PojoCaseStudyModel> mListCaseStudyModel;
    /**
     * Header text for the context menu, captured in the long-click handler just before the menu is
     * built.
     */
    private String mCaseStudyName;
    private ArrayList<PojoCasestudyList> mListCaseStudies;
    private String mObjectData;
    private AdapterCasestudyList mAdapter;
    /**
     * mPos is the list position picked in the context menu; Retry_forPostCaseStudy and the delete
     * confirmation both read it, so it must be set before either runs.
     */
    private int mPos, mAveragePercentage;
    private ListView mListViewCaseStudies;
    private LongRunningOperationPost1 mLongTaskAddCaseStudy;
    private String mUrl;
    private ApiResultCallback mCallbackPost;
    /**
     * 0, 1 or 2, chosen in display_GeneralDialog from the request URL; mCallbackPost reads it to
     * pick the added, updated or deleted toast.
     */
    private int mCheckToShowAlert = 0;
    private  ApiResultCallback mCallback;
    /**
     * Read from the "Login" preferences; the value 4 sends the home icon to HomePage, and any
     * other value sends it to ActivityClp.
     */
    private int mProviderType;
    /**
     * Set only by networkAvailable and networkUnavailable; the retry button does nothing unless
     * the last report was true.
     */
    private Boolean mCheckNetworkStatus;
    private NetworkStateReceiver networkStateReceiver;
    private VideoView mVideoView;

    private LinearLayout mLayoutRetry;
    private View mLayoutProgress;
    private Gson mGson;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "Login" preferences supply the course name, provider type and the ids that retry
        // puts into the list URL.
        mPref = getSharedPreferences("Login", 0);
        setContentView(R.layout.activity_casestudies1);

        mProgressbarCourse = (ProgressBar) findViewById(R.id.progressbar);
        TextView mtext_Course_Name = (TextView) findViewById(R.id.text_courseName);
        mTextNumChapters = (TextView) findViewById(R.id.text_numchapters);
        mTextPercentageComplete = (TextView) findViewById(R.id.text_percentagecomplete);
        TextView mKT_title = (TextView) findViewById(R.id.title_previousPage);
        mListViewCaseStudies = (ListView) findViewById(R.id.list_casestudies);
        ImageView mAdd = (ImageView) findViewById(R.id.icon_add);
        ImageView mChapters = (ImageView) findViewById(R.id.icon_chapters);
        ImageView mHome = (ImageView) findViewById(R.id.icon_home);
        mHome.setVisibility(View.GONE);
        LinearLayout title_course = (LinearLayout) findViewById(R.id.title_course);
        title_course.setVisibility(View.GONE);
        mLayoutProgress = findViewById(R.id.layout_progressinfo);
        mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
        mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
        mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
        mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);

        mVideoView = (VideoView) findViewById(R.id.surfaceview);

       // Network custom listener register

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Paired with unregisterReceiver in onDestroy; the receiver forwards connectivity
        // broadcasts to networkAvailable/networkUnavailable, which start the first load.
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        mGson = new Gson();


        // These views are hidden while the list loads. showpercentageCompleted still updates the
        // hidden course bar.
        mProgressbarCourse.setVisibility(View.GONE);
        mKT_title.setText(getResources().getString(R.string.title_text_casestudies));
        mtext_Course_Name.setText(mPref.getString("CourseName", ""));
        mAdd.setVisibility(View.GONE);
        mChapters.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.GONE);
        mTextNumChapters.setText("");
        mTextPercentageComplete.setVisibility(View.GONE);
        mProviderType = mPref.getInt("ProviderType", 0);

        // Surface view to load video
        mVideoView.setMediaController(null);
        // A smallest width of 600dp or more takes the first raw video, and anything narrower takes
        // the second; for example, 600 picks the first and 360 picks the second.
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            //for 7inch tablet
            mVideoView.setVideoURI(Uri.parse("android.resource://com.dravonia/2131558404"));
        } else {
            //for normal
            mVideoView.setVideoURI(Uri.parse("android.resource://com.dravonia/2131558400"));

        }
        mVideoView.requestFocus();
        mVideoView.start();


        // The add icon is hidden above, so this listener only fires if the icon is made visible
        // again; it opens the add screen with request code 1.
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_addNewCaseStudy = new Intent(ActivityCaseStudiesList.this, ActivityCaseStudyAddNew.class);
                startActivityForResult(intent_addNewCaseStudy, 1);
            }

        });

        // Loops the video once the player is prepared, so the background keeps playing.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });

        mListViewCaseStudies.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A missing scenario, a single space or the literal text "null" means there is no
                // main scenario, so the chapters open directly at position 0. Any other value shows
                // the main scenario screen first.
                if (mListCaseStudyModel.get(position).getCaseStudyScenario() == null || mListCaseStudyModel.get(position).getCaseStudyScenario().equals(" ") || mListCaseStudyModel.get(position).getCaseStudyScenario().equals("null")) {
                    // The chapters screen gets the whole model as a Serializable, plus the source
                    // screen tag and a start position passed as the string "0".
                    Intent inent = new Intent(ActivityCaseStudiesList.this, ActivityCasestudyChapters.class);
                    inent.putExtra("SelectedCaseStudy", (Serializable)mListCaseStudyModel.get(position));
                    inent.putExtra("From_Screen","CaseStudyHome");
                    inent.putExtra("currentposition", String.valueOf(0));
                    startActivity(inent);

                } else {
                    // The main scenario screen gets the scenario text and the name as separate
                    // extras, along with the full model, and opens with a left slide.
                    Intent mStartActivity = new Intent(ActivityCaseStudiesList.this, ActivityCaseStudyMainScenario.class);
                    mStartActivity.putExtra("MainScenario", mListCaseStudyModel.get(position).getCaseStudyScenario());
                    mStartActivity.putExtra("CaseStudyNamme", mListCaseStudyModel.get(position).getCaseStudyName());
                    mStartActivity.putExtra("SelectedCaseStudy", (Serializable)mListCaseStudyModel.get(position));
                    startActivity(mStartActivity);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);

                }

            }
        });


        mListViewCaseStudies.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only user-added case studies (type id 2) get a context menu. Registering here,
                // and returning false so the press is not consumed, lets the framework open the
                // menu from this same long press. Other types unregister the list, so they show no
                // menu.
                PojoCaseStudyModel question = mListCaseStudyModel.get(position);

                if (question.getCaseStudyTypeId() == 2) {
                    mCaseStudyName = mListCaseStudyModel.get(position).getCaseStudyName();
                    ActivityCaseStudiesList.this.registerForContextMenu(parent);
                } else {
                    ActivityCaseStudiesList.this.unregisterForContextMenu(parent);
                }
                return false;
            }
        });

        //Posting methos - To delete API call

        mCallbackPost = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int resultCode) {
                // Non-200 responses show the retry panel with the error message.
                if (resultCode == HttpURLConnection.HTTP_OK) {
                    try {

                        if (mCheckToShowAlert == 0) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_Case_Study_Added), Toast.LENGTH_LONG).show();
                        }
                        else if(mCheckToShowAlert == 1) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_Case_StudyUpdated), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_Case_Study_Deleted), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        {
                            showRetry(getResources().getString(R.string.alert_error));
                        }
                    }

                } else {
                    showRetry(getResources().getString(R.string.alert_error));
                }
            }
        };


//APIResultCallBack for Fetching list of case studies

        mCallback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int resultCode) {
                if (resultCode == HttpURLConnection.HTTP_OK) {
                    try {
                        Gson mGson = new Gson();
                        mListCaseStudyModel = new ArrayList<>();
                        // Counts type-1 entries; the adapter receives this number along with the
                        // list.
                        int textCount = 0;
                        Type listType = new TypeToken<List<PojoCaseStudyModel>>() {
                        }.getType();
                        List<PojoCaseStudyModel> datalist = mGson.fromJson(result, listType);
                        for (PojoCaseStudyModel mList : datalist) {
                            if(mList.getCaseStudyTypeId() ==1){
                                textCount = textCount+1;
                            }
                            mListCaseStudyModel.add(mList);
                            // Sorts ascending by type id, so built-in type-1 entries come before
                            // user-added type-2 entries. Collections.sort is stable, so entries
                            // with equal ids keep the server's order. For example, types [2,1,1]
                            // become [1,1,2] with textCount 2.
                            Collections.sort(mListCaseStudyModel, new Comparator<PojoCaseStudyModel>() {
                                @Override
                                public int compare(PojoCaseStudyModel o1, PojoCaseStudyModel o2) {
                                    return Integer.valueOf(o1.getCaseStudyTypeId()).compareTo(o2.getCaseStudyTypeId());
                                }
                            });
                        }

                        // An empty array shows the no-data panel with no retry button instead of
                        // an empty list.
                        if (mListCaseStudyModel.size() == 0) {
                            showNoChapterAvailable();
                        } else {
                            showListView();
                            mAdapter = new AdapterCasestudyList(ActivityCaseStudiesList.this, 1, mListCaseStudyModel, textCount);
                            mListViewCaseStudies.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();

                            display_totalcasestudies();
                            showpercentageCompleted();

                        }


                    } catch (Exception e) {
                        {
                            showRetry(getResources().getString(R.string.text_no_network_connection));
                        }
                    }
                } else {
                    showRetry(getResources().getString(R.string.alert_error));
                }

            }
        };

        mKT_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With CLEAR_TOP and SINGLE_TOP, an existing HomePage in the back stack is brought
                // forward and the screens above it are dropped. The other branch starts
                // ActivityClp in a fresh task, clearing the current one.
                if (mProviderType == 4) {
                    Intent intentHome = new Intent(ActivityCaseStudiesList.this, HomePage.class);
                    intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentHome.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intentHome);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                } else {
                    Intent mClps = new Intent(ActivityCaseStudiesList.this, ActivityClp.class);
                    mClps.putExtra("FromScreen", "HomePage");
                    mClps.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mClps);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            }
        });
        // Unlike networkAvailable, this only refetches if connectivity was last reported as
        // available.
        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				if (mCheckNetworkStatus) {
                    retry();
                }
            }

        });

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources of this activity resolve through the context that LocaleHelper.onAttach
        // returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    // Loader visible
    public void showProgressBar() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mListViewCaseStudies.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.VISIBLE);
        mLayoutRetry.setVisibility(View.GONE);
    }

    // Show Error Msg
    public void showRetry(String alertError) {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mListViewCaseStudies.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(alertError);
        mBtnRetry.setVisibility(View.VISIBLE);
    }

    @Override

    protected void onResume() {
        // Sets the same device-dependent video source as onCreate and starts it each time the
        // activity comes to the foreground, including right after onCreate.
        mVideoView = (VideoView) findViewById(R.id.surfaceview);
        mVideoView.setMediaController(null);
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            //for 7inch tablet
            mVideoView.setVideoURI(Uri.parse("android.resource://com.dravonia/2131558404"));
        } else {
            //for normal
            mVideoView.setVideoURI(Uri.parse("android.resource://com.dravonia/2131558400"));

        }
        mVideoView.requestFocus();
        mVideoView.start();
        super.onResume();
    }

    // After receiving no chapter/ case study availabe - Display this
    public void showNoChapterAvailable() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mListViewCaseStudies.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(getResources().getString(R.string.alert_nodatafound));
        mBtnRetry.setVisibility(View.GONE);
    }

    // Populate List view
    public void showListView() {
        mLayoutProgress.setVisibility(View.GONE);
        mListViewCaseStudies.setVisibility(View.VISIBLE);
    }


    // After receiving Error Msg - Retry button click- To reinitiate API call
    public void retry() {
        showProgressBar();
        new VolleyUtils(ActivityCaseStudiesList.this);
        VolleyUtils.GET_METHOD(this, mCallback, this.getResources().getString(R.string.App_Server)  + this.getResources().getString(R.string.CaseStudyList_Url) + "customerCourseId=" + mPref.getInt("customerCourseId", 0) + "&custId=" + mPref.getInt("UserId",0) + "&courseId=" + mPref.getInt("CourseId",0) + "&languageId=1");
    }

    // System back button press
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Prepends a UTF-8 XML declaration to the fragment and encodes it as UTF-8 bytes. The pull
     * parser only receives the stream; the DOM parser in parseXML reads it. If the pull factory
     * throws, the field is returned unchanged.
     */
    public ArrayList<PojoObjectData> parseXMLData(String result, PojoCasestudyList data) {
        XmlPullParserFactory xmlFactoryObject;
        try {
            xmlFactoryObject = XmlPullParserFactory.newInstance();
            XmlPullParser myparser = xmlFactoryObject.newPullParser();

            StringBuffer sb = new StringBuffer();
            sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            sb.append(result);
            ByteArrayInputStream stream = new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8));
            myparser.setInput(stream, null);
            mListCaseStudiesData = new ArrayList<PojoObjectData>();
            parseXML(stream, data, mListCaseStudiesData);

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return mListCaseStudiesData;
    }

    /**
     * Parses the stream into a DOM and passes it to parseElements. Parser, SAX and IO errors are
     * only printed, so the caller gets whatever was added before the failure.
     */
    public void parseXML(InputStream stream, PojoCasestudyList data, ArrayList<PojoObjectData> mListCaseStudiesData) {
        DocumentBuilderFactory objDocumentBuilderFactory = null;
        DocumentBuilder objDocumentBuilder = null;
        Document doc = null;

        objDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
        try {
            objDocumentBuilder = objDocumentBuilderFactory.newDocumentBuilder();
            // Never resolve external entities from the received XML
            objDocumentBuilder.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            doc = objDocumentBuilder.parse(stream);
            // parseElements adds to the field mListCaseStudiesData, not to this method's
            // parameter; when called from parseXMLData the two are the same list.
            parseElements(doc, data);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks Phase, then Chapter, then Question, then Hint. getElementsByTagName searches all
     * descendants, not just direct children. Each phase becomes one PojoObjectData whose
     * PojoPhaseObject holds that phase's chapters.
     */
    private ArrayList<PojoObjectData> parseElements(Document doc, PojoCasestudyList data) {
        Element element = doc.getDocumentElement();
        int int_chapterArrayCount = 0;
        NodeList nodelist_Phase = element.getElementsByTagName("Phase");
        String phaseName;
        String phaseId;
        String phaseScenario;
        PojoObjectData objectData;
        NodeList nodelist_chapters;
        ArrayList<PojoChapterObject> chaptersobject;
        NodeList childnodes;
        ArrayList<PojoChapterObject> mChapterList = new ArrayList<PojoChapterObject>();
        String chapterName;
        String chapterId;
        ArrayList<PojoQuestionObject> mQuestionList;
        ArrayList<PojoHintObject> hintsobject;
        PojoHintObject hintObject;
        NodeList hintNodes;
        String question;
        String recommendedAnswe;
        PojoQuestionObject questionObject;
        if (nodelist_Phase != null && nodelist_Phase.getLength() > 0) {
            for (int i = 0; i < nodelist_Phase.getLength(); i++) {
                Element nodePhase = (Element) nodelist_Phase.item(i);

                phaseName = this.getTextValue(nodePhase, "PhaseName");
                phaseId = this.getTextValue(nodePhase, "PhaseId");
                phaseScenario = this.getTextValue(nodePhase, "PhaseScenario");

                objectData = new PojoObjectData();
                nodelist_chapters = nodePhase.getElementsByTagName("Chapter");
                chaptersobject = new ArrayList<PojoChapterObject>();
                for (int j = 0; j < nodelist_chapters.getLength(); j++) {
                    Element elementPhase = (Element) nodelist_chapters.item(j);
                    chapterName = this.getTextValue(elementPhase, "ChapterName");
                    chapterId = this.getTextValue(elementPhase, "ChapterId");
                    // Counts chapters across all phases. For example, phases with 3 and 2 chapters
                    // give 5, which is written into the header at the end.
                    int_chapterArrayCount = int_chapterArrayCount + 1;
                    childnodes = elementPhase.getElementsByTagName("Question");
                    mQuestionList = new ArrayList<PojoQuestionObject>();
                    for (int l = 0; l < childnodes.getLength(); l++) {
                        Element elementChapter = (Element) childnodes.item(l);
                        hintsobject = new ArrayList<PojoHintObject>();

                        hintNodes = elementChapter.getElementsByTagName("Hint");
                        for (int k = 0; k < hintNodes.getLength(); k++) {
                            Element elementQuestion = (Element) hintNodes.item(k);
                            // HintNumber must hold integer text; getIntValue throws
                            // NumberFormatException for a missing tag or non-numeric text, and
                            // none of the catch blocks here handle it.
                            hintObject = new PojoHintObject(this.getIntValue(elementQuestion, "HintNumber"), this.getTextValue(elementQuestion, "HintText"));
                            hintsobject.add(hintObject);

                        }
                        question = this.getTextValue(elementChapter, "CaseStudyQuestion");
                        recommendedAnswe = this.getTextValue(elementChapter, "RecommendedAnswer");
                        questionObject = new PojoQuestionObject(this.getIntValue(elementChapter, "CaseStudyQuestionId"), question, recommendedAnswe, hintsobject);
                        mQuestionList.add(questionObject);
                    }

                    // Chapters of this phase, and all chapters of the case study
                    chaptersobject.add(new PojoChapterObject(chapterId, 10, chapterName, mQuestionList, phaseName, i, j));
                    mChapterList.add(new PojoChapterObject(chapterId, 10, chapterName, mQuestionList, phaseName, i, j));

                }
                PojoPhaseObject phaseobject = new PojoPhaseObject(phaseId, phaseName, phaseScenario, chaptersobject);
                objectData.setPhaseobject(phaseobject);
                mListCaseStudiesData.add(objectData);

            }
            // The flat chapter list is stored on the model only when at least one Phase exists;
            // without one, data is left untouched.
            data.setComplete_chaptersobject(mChapterList);

        }
        // Runs even with no phases, showing a count of 0.
        mTextNumChapters.setText((int_chapterArrayCount) + getResources().getString(R.string.title_chaptersListpage));
        return mListCaseStudiesData;

    }

    /**
     * Returns the text of the first descendant element with the tag name, or null when there is
     * none.
     */
    private String getTextValue(Element ele, String tagName) {
        String textVal = null;
        NodeList nl = ele.getElementsByTagName(tagName);
        if (nl != null && nl.getLength() > 0) {
            Element el = (Element) nl.item(0);
            textVal = el.getFirstChild().getNodeValue();
        }
        return textVal;
    }

    private int getIntValue(Element ele, String tagName) {
        return Integer.parseInt(this.getTextValue(ele, tagName));
    }


    //Function to show total no.of case studies

    private void display_totalcasestudies() {
        if (mListCaseStudyModel.size() == 1) {
            mTextNumChapters.setText(mListCaseStudyModel.size() + getResources().getString(R.string.text_casestudy));
        } else {
            mTextNumChapters.setText(mListCaseStudyModel.size() + getResources().getString(R.string.text_casestudy));
        }
    }

    //Function to show casestudies completed.
    public void showpercentageCompleted() {
        // Shows mAveragePercentage as text and as the course progress bar value.
        mTextPercentageComplete.setText(mAveragePercentage + getResources().getString(R.string.text_percentagecomplete));
        mProgressbarCourse.setProgress(mAveragePercentage);
    }

    //Builds the input model for the delete API call


    protected CustomerCaseStudyInputModel Retry_forPostCaseStudy() {
        CustomerCaseStudyInputModel cstu = new CustomerCaseStudyInputModel();
        cstu.CaseStudyId = mListCaseStudyModel.get(mPos).getCaseStudyId();

        return cstu;
    }

    //Context menu(Edit, Delete , Cancel ) for case sutdies whoch are added by you(case study type = 2)
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // All three items share group 0, order 0 and the list view's id, so onContextItemSelected
        // tells them apart only by title.
        menu.setHeaderTitle(mCaseStudyName);
        menu.add(0, v.getId(), 0, "Edit");
        menu.add(0, v.getId(), 0, "Delete");
        menu.add(0, v.getId(), 0, "Cancel");

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    public boolean onContextItemSelected(MenuItem item) {
        // With the list registered for a context menu, the menu info is the AdapterContextMenuInfo
        // of the long-pressed row, and its position indexes mListCaseStudyModel.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        mPos = info.position;
        if (item.getTitle() == "Edit") {
            // Edit opens the add screen in edit mode, prefilled with the entry's name, scenario
            // and full model.
            Intent inent = new Intent(ActivityCaseStudiesList.this, ActivityCaseStudyAddNew.class);
            inent.putExtra("From_Screen", "CaseStudyEdit");
            inent.putExtra("ContextMenuTitle", item.getTitle());
            inent.putExtra("CaseStudyName", mListCaseStudyModel.get(mPos).getCaseStudyName());
            inent.putExtra("CaseStudyScenario", mListCaseStudyModel.get(mPos).getCaseStudyScenario());
            inent.putExtra("SelectedCaseStudy",(Serializable) mListCaseStudyModel.get(mPos));

            startActivity(inent);


        } else if (item.getTitle() == "Delete") {
            // mUrl must be set before display_GeneralDialog, which reads it to choose the toast
            // and posts to it.
            mUrl = getString(R.string.App_Server)+getResources().getString(R.string.DeleteCaseStudy);
            final CustomerCaseStudyInputModel mpj_customer_CaseStudyId = Retry_forPostCaseStudy();
           display_GeneralDialog(this, getResources().getString(R.string.dialog_message_are),
                    getResources().getString(R.string.dialog_okay), getResources().getString(R.string.alert_button_cancel),mpj_customer_CaseStudyId);

        }
        else
        {
            // Cancel, or any other title, returns false, so the menu just closes.
            return false;
        }

        return super.onContextItemSelected(item);
    }
//General alert Dialog

    public void display_GeneralDialog(final Context context, String mAlertmessage, String leftbuttontext, String mokaybutton, final CustomerCaseStudyInputModel mpj_customer_CaseStudyId) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.alert_dialog, null);
        TextView mtext_message = (TextView) promptView.findViewById(R.id.text_message);
        mtext_message.setText(mAlertmessage);
        final Button mleft_button = (Button) promptView.findViewById(R.id.btn_terminate);
        mleft_button.setText(leftbuttontext);
        Button bt_okay = (Button) promptView.findViewById(R.id.btn_cancel);
        CheckBox checkbox_showagain = (CheckBox) promptView.findViewById(R.id.check_showagain);
        bt_okay.setText(mokaybutton);
        if (mokaybutton.equals("")) {
            bt_okay.setVisibility(View.GONE);
        }
        checkbox_showagain.setVisibility(View.GONE);
        final  Dialog dialog = new Dialog(context,R.style.PauseDialog);

        mleft_button.setVisibility(View.VISIBLE);
        // Picks the toast type from the URL text: "AddMyCaseStudy" gives 0, "UpdateMyCaseStudy"
        // gives 1, and any other URL gives 2.
        if(mUrl.contains("AddMyCaseStudy") ){
            mCheckToShowAlert = 0;
        }
        else if(mUrl.contains("UpdateMyCaseStudy"))
        {
            mCheckToShowAlert = 1;
        }
        else{
            mCheckToShowAlert = 2;
        }
        mleft_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //Posting to Delete case study Api call

                mLongTaskAddCaseStudy = new LongRunningOperationPost1(context, mCallbackPost, mUrl, mGson.toJson(mpj_customer_CaseStudyId), true);
                mLongTaskAddCaseStudy.execute();
                // The entry is removed and the count and adapter refreshed right away, without
                // waiting for the POST reply; mCallbackPost only reports success or failure.
                mListCaseStudyModel.remove(mPos);

                display_totalcasestudies();
                mAdapter.notifyDataSetChanged();


            }
        });

        bt_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(promptView);
        dialog.show();
        dialog.setCancelable(true);
    }


    /**
     * Sets the flag and refetches every time the receiver reports connectivity, replacing any
     * error panel with the spinner.
     */
    @Override
    public void networkAvailable() {
        mCheckNetworkStatus = true;
        retry();
    }

    @Override
    public void networkUnavailable() {
        mCheckNetworkStatus = false;
        showRetry(getResources().getString(R.string.alert_nonetwork));
    }

   @Override
   protected void onDestroy() {
       super.onDestroy();
     //Stop network callbacks when activity destroyed
       networkStateReceiver.removeListener(this);
       unregisterReceiver(networkStateReceiver);

}



}
