/*
 * Shows the learning materials of one chapter of a course and routes each tap to the screen for
 * that kind of material. The current chapter is picked by an index into a serialized chapter list,
 * which comes from the intent or from saved state. Loading does not start in onCreate: the
 * connectivity listener calls networkAvailable, which first posts any queued progress through
 * updateDB and then calls retry. retry fetches the chapter summary, and mCallback hands it to
 * fetchChaptersFromjson, which builds the list rows and the completion bar. Child screens send the
 * chosen index back through onActivityResult, which may switch the chapter and reload.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.util.AdapterContentUnderChapter;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoChaptersList;
import com.util.PojoContentUnderChapter;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the network listener so that connectivity changes, not onCreate, decide when content
 * is requested.
 */
public class ActivityContentUnderChapter extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener{
	
	private ListView mListViewContentUnderChapter;
	/**
	 * Rows backing the list view, in display order. retry replaces this list, then
	 * fetchChaptersFromjson appends to it, and tap positions index into it.
	 */
	private ArrayList<PojoContentUnderChapter> mListContentUnderChapter;
	/**
	 * Chapters received from the previous screen; mListIndex selects the current one and is passed
	 * on to every child screen.
	 */
	private ArrayList<PojoChaptersList> mListChapters;
	private ImageView mIconChapters,mIconHome;
	private View mLayoutProgress,mFooterView;
	private LinearLayout mLayoutRetry;
	private ProgressBar mProgressbar,mProgressbarCourse;
	private Button mBtnRetry;
	private TextView mTitlePreviousPage,mTextCourseName,mTextRetry,mTextNumberRecord,mTextPercentageComplete;
	/**
	 * One row object per material kind, created anew on each parse. mPojoStudyGuides is also read
	 * by the click handler for its completion flag.
	 */
	private PojoContentUnderChapter mPojoTerms,mPojoFlashcard,mPojoVideos,mPojoChapterTest,mPojoStudyGuides;
	private View mSeperatorBelowList;
	/**
	 * mCallback receives the chapter summary GET result; mCallbackPostScorm is handed to the
	 * progress post in updateDB.
	 */
	private ApiResultCallback mCallback,mCallbackPostScorm;
	/**
	 * mChapterId is the id of mListChapters at mListIndex and is the chapter sent in every summary
	 * request.
	 */
	private int mListIndex,mChapterId,mLanguageId,mCustomerCourseId,mProviderType;
	private Intent mIntent;
	/**
	 * Sum of the Completed values of the compulsory kinds only (videos, study guides, chapter
	 * test); it is reset at the start of each parse.
	 */
	private int mTotalPercentage=0;
	/**
	 * Number of rows shown. retry resets it, not fetchChaptersFromjson, so each parse must follow
	 * a retry or the count keeps growing.
	 */
	private int mTotalObjectCount=0;
	/**
	 * Request codes: 2 for the chapter list screen and 1 for material screens. mListIndexOld is
	 * the index whose chapter id was last taken.
	 */
	private int mAveragePercentage,mFlagActivityChapterChange=2,mFlagActivityBack=1,mListIndexOld;
    /**
     * Last state reported by the network listener; onActivityResult reads it to decide whether to
     * reload.
     */
    private Boolean mCheckNetworkStatus;
	private NetworkStateReceiver networkStateReceiver;    
	private String mFooter;
    /**
     * versionName and mDownloaded become the first two comma-separated fields of ObjectData in
     * updateDB.
     */
    private int mCourseId,mUserId,versionName=1,mDownloaded=0;
	private LongRunningOperationPost mLongTaskPostScorm;
	private UILApplication mApplication;
	private SharedPreferences mPref;
	
    /**
     * Wraps the base context through LocaleHelper so resources resolve in the locale it applies.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);     
       mApplication = UILApplication.getInstance();
       // Clears the application's queued offline object data; networkAvailable calls updateDB only
       // while this value is non-empty.
       mApplication.setmObjectDataValueNoNetwork("");
       // Ids come from the "Login" preferences. They default to 0, except the course language,
       // which defaults to 1.
       mPref = getSharedPreferences("Login", 0);
	   setContentView(R.layout.fragment_contentunderchapter);
	   mCustomerCourseId=mPref.getInt("customerCourseId",0);
	   mLanguageId=mPref.getInt("Course_LanguageId",1);
	   mProviderType=mPref.getInt("ProviderType",0);
	   
	   mIntent=getIntent();
	   mUserId=mPref.getInt("UserId",0);
	   mCourseId=mPref.getInt("CourseId",0);
	   // Optional footer text. It is shown under the list by showListView and forwarded to every
	   // child screen.
	   mFooter=mIntent.getStringExtra("Footer");
	   
	   mTextCourseName=findViewById(R.id.text_courseName);
	   mTextNumberRecord=findViewById(R.id.text_numchapters);
	   mLayoutProgress=findViewById(R.id.layout_progressinfo);
	   mLayoutRetry=(LinearLayout)mLayoutProgress.findViewById(R.id.layout_retry);
	   mProgressbar=(ProgressBar)mLayoutProgress.findViewById(R.id.progressBar1);
	   mBtnRetry=(Button)mLayoutProgress.findViewById(R.id.btn_retry);
	   mTextRetry=(TextView)mLayoutProgress.findViewById(R.id.text_retry);
	   mProgressbarCourse=findViewById(R.id.progressbar);
	   mTextPercentageComplete=findViewById(R.id.text_percentagecomplete);
	   mSeperatorBelowList=findViewById(R.id.seperatorbelowlist);
	   mTitlePreviousPage=findViewById(R.id.title_previousPage);
	   mIconChapters=findViewById(R.id.icon_chapters);
	   mIconHome=findViewById(R.id.icon_home);
	   
	   
	   mListViewContentUnderChapter=findViewById(R.id.list_contentunderchapter);
   
	   // Listens for CONNECTIVITY_ACTION; the first content request comes from networkAvailable,
	   // so this registration is what starts loading.
	   networkStateReceiver = new NetworkStateReceiver();
       networkStateReceiver.addListener(this);
       this.registerReceiver(networkStateReceiver, new IntentFilter(
               ConnectivityManager.CONNECTIVITY_ACTION));  
	   
	   mListContentUnderChapter=new ArrayList<>();
	   
	   mBtnRetry.setOnClickListener(new View.OnClickListener() {  
			 @Override  
			 public void onClick(View arg0) {  
				 retry();  
			 }  
	    }); 
	   
	   // "error" as the body means no network; any status other than 200 means a generic error;
	   // otherwise the body is parsed. Both failure cases show the retry view with a matching
	   // message.
	   mCallback=new ApiResultCallback()
	   {
		   public void getResult_Callback(String response1,int responseCode)
		   {
			   if (response1.equals("error"))
			   {
					showRetry((getResources().getString(R.string.alert_nonetwork)));
			   }
			   else if (responseCode!=200)
			   {
					showRetry(getResources().getString(R.string.alert_error));
			   }
			   else
			   {
				   try 
				   {
					   fetchChaptersFromjson(response1);	
				   } 
				   catch (Exception e) 
				   {
					   showRetry(getResources().getString(R.string.alert_error));
				   }
			   }
		   }
	   };
	   
	   // On recreation, the chapter list and index come from the bundle written by
	   // onSaveInstanceState, and mListIndexOld follows the index as on first launch. The title is
	   // one-based, so index 0 shows "1. " followed by the area title.
	   if (savedInstanceState!=null)
	   {
		   mListIndex=  savedInstanceState.getInt("List_Index");
		   mListChapters = (ArrayList<PojoChaptersList>) savedInstanceState.getSerializable("list_chapterlist");
		   mListIndexOld=mListIndex;
		   mChapterId=mListChapters.get(mListIndex).getChapterId();
		   mTextCourseName.setText((mListIndex+1)+". "+mListChapters.get(mListIndex).getAreaTitle());
	   }
	   else
	   {
		   // First launch: the index defaults to 0. mListIndexOld starts equal to it, so a
		   // chapter-list result that returns the same index keeps the chapter id.
		   mListIndex=  mIntent.getIntExtra("List_Index", 0);
		   mListChapters = (ArrayList<PojoChaptersList>) mIntent.getSerializableExtra("list_chapterlist");
		   mListIndexOld=mListIndex;
		   mChapterId=mListChapters.get(mListIndex).getChapterId();
		   mTextCourseName.setText((mListIndex+1)+". "+mListChapters.get(mListIndex).getAreaTitle());
	   }
	   
	   
	   // Dispatches on the row's object id: 1 is videos, 3 study guides, 4 chapter test. Terms and
	   // flashcards share id 6, so their English-only names decide: "Terms" lowercased contains
	   // "terms" and "flashcard" contains "flash".
	   mListViewContentUnderChapter.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	   {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) 
	        {
	           if(position>=mListContentUnderChapter.size()) return;			//Footer row is not a content item
	           if(mListContentUnderChapter.get(position).getObjectId()==1)
	           {
		            Intent intentTransfer=new Intent(ActivityContentUnderChapter.this,ActivityVideosList.class);
		            intentTransfer.putExtra("List_Index",mListIndex);
		            intentTransfer.putExtra("list_chapterlist",mListChapters);
		            // Opens the video list at its first entry.
		            intentTransfer.putExtra("List_Index_Video",0);
		    		intentTransfer.putExtra("Footer",mFooter);
		            startActivityForResult(intentTransfer,mFlagActivityBack);
			        overridePendingTransition(R.anim.left_in, R.anim.left_out);
	           }
	           else if(mListContentUnderChapter.get(position).getObjectId()==3)
	           {
	        	   // More than one study guide opens the list of guides with CallFrom 2; exactly
	        	   // one opens that guide directly with CallFrom 1.
	        	   if (mListContentUnderChapter.get(position).getNumber_contentInside()>1)
	        	   {
		        		Intent i = new Intent(ActivityContentUnderChapter.this,ActivityAvailableStudyGuides.class);
		        		i.putExtra("CallFrom", 2);
		     	    	i.putExtra("List_Index",mListIndex);
		     	    	i.putExtra("list_chapterlist",mListChapters);
		     	    	i.putExtra("mutiple_studyguidelist", "0");
		     	    	// The completion flag comes from the study-guide row built by the most
		     	    	// recent parse.
		     	    	i.putExtra("ProgressCompleted", mPojoStudyGuides.getIscompleted());
			    		i.putExtra("Footer",mFooter);
			    		startActivityForResult(i,mFlagActivityBack);
			    		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	        	   }
	        	   else
	        	   {
		        		Intent i1 = new Intent(ActivityContentUnderChapter.this,ActivityStudyGuides.class);
		        		i1.putExtra("CallFrom", 1);
		     	    	i1.putExtra("List_Index",mListIndex);
		     	    	i1.putExtra("list_chapterlist",mListChapters);
		     	    	i1.putExtra("mutiple_studyguidelist", "0");
		     	    	i1.putExtra("ProgressCompleted", mPojoStudyGuides.getIscompleted());
						i1.putExtra("Footer",mFooter);
			    		startActivityForResult(i1,mFlagActivityBack);
			    		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	        	   }
	           }
	           else if(mListContentUnderChapter.get(position).getObjectId()==4)
	           {
		            Intent intentTest=new Intent(ActivityContentUnderChapter.this,ActivityChapterTestHome.class);
		            intentTest.putExtra("List_Index",mListIndex);
		            // Passes the question count and completion value of the tapped test row, plus
		            // the current chapter id.
		            intentTest.putExtra("QuestionCount",mListContentUnderChapter.get(position).getNumber_contentInside());
		            intentTest.putExtra("list_chapterlist",mListChapters);
		            intentTest.putExtra("Progressed", mListContentUnderChapter.get(position).getIscompleted());
		            intentTest.putExtra("chapterId", mChapterId);
					intentTest.putExtra("Footer",mFooter);
		            startActivityForResult(intentTest,mFlagActivityBack);
			        overridePendingTransition(R.anim.left_in, R.anim.left_out);
	           }
	           else if(mListContentUnderChapter.get(position).getItem_Name_onlyenglish().toLowerCase().contains("terms") && mListContentUnderChapter.get(position).getObjectId()==6)
	           {
	        	   // Terms screens are started without a result request, so returning from them
	        	   // does not reach onActivityResult and does not reload. More than one term uses
	        	   // the CallFrom 2 screen with the chapter list; otherwise the chapter name and
	        	   // id are passed directly.
	        	   if (mListContentUnderChapter.get(position).getNumber_contentInside()>1)
	        	   {
		        		Intent i = new Intent(ActivityContentUnderChapter.this,ActivityTerms.class);
						i.putExtra("List_Index",mListIndex);
		     	    	i.putExtra("CallFrom", 2);
						i.putExtra("list_chapterlist",mListChapters);
						i.putExtra("Footer",mFooter);
			    		startActivity(i);
			    		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	        	   }
	        	   else
	        	   {
		        		Intent i1 = new Intent(ActivityContentUnderChapter.this,ActivityTerms1.class);
						i1.putExtra("List_Index",mListIndex);
		     	    	i1.putExtra("CallFrom", 1);
		     	    	i1.putExtra("ChapterName", mListChapters.get(mListIndex).getAreaTitle());
		     	    	i1.putExtra("ChapterId", mListChapters.get(mListIndex).getChapterId());
						i1.putExtra("Footer",mFooter);
			    		startActivity(i1);
			    		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	        	   }
	           }
	           else if(mListContentUnderChapter.get(position).getItem_Name_onlyenglish().toLowerCase().contains("flash") && mListContentUnderChapter.get(position).getObjectId()==6 && mListContentUnderChapter.get(position).getNumber_contentInside()>0)
	           {
		        	Intent i1 = new Intent(ActivityContentUnderChapter.this,ActivityFlashCard.class);
		        	i1.putExtra("List_Index",mListIndex);
		        	i1.putExtra("CallFrom", 2);
		        	i1.putExtra("list_chapterlist",mListChapters);
		        	i1.putExtra("Footer",mFooter);
		    		startActivity(i1);
		    		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	           }
	        }
	   });  
	   
	   // Opens the chapter picker with request code 2, so onActivityResult changes the chapter id
	   // only if the returned index differs from mListIndexOld.
	   mIconChapters.setOnClickListener(new View.OnClickListener() {  
	 		 @Override  
	 		 public void onClick(View arg0) {  
	 		    Intent intent=new Intent(ActivityContentUnderChapter.this,ActivityListOfChapters.class);
	 		   	intent.putExtra("List_Index",mListIndex);
	            intent.putExtra("list_chapterlist",mListChapters);
				intent.putExtra("Footer",mFooter);
	            startActivityForResult(intent,mFlagActivityChapterChange);
		        overridePendingTransition(R.anim.slider1, R.anim.slider2);
	 		 }  
	   }); 
	   
	   mIconHome.setOnClickListener(new View.OnClickListener() {  
	 		 @Override  
	 		 public void onClick(View arg0) {
	 			// Provider type 4 returns to an existing HomePage via CLEAR_TOP with SINGLE_TOP.
	 			// Every other type starts ActivityClp in a new task and clears the current one.
	 			if (mProviderType==4)
	 			{
	 				Intent i1 = new Intent(ActivityContentUnderChapter.this,HomePage.class);
	 				i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		         	i1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		         	startActivity(i1);
			    	overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	 			}
	 			else
	 			{
		         Intent intent=new Intent(ActivityContentUnderChapter.this,ActivityClp.class);
				 intent.putExtra("FromScreen", "HomePage");
		         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK); 
		         startActivity(intent);
			     overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	 			}
	 		 }  
	   }); 
	   
	   // Hands the current index back with result code 1 before finishing, so the caller can
	   // follow a chapter change made here.
	   mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {  
	 		 @Override  
	 		 public void onClick(View arg0) {  
				 if(mIntent!=null)
				{

					mIntent.putExtra("List_Index", mListIndex);

					setResult(1, mIntent);
				}
	 		   finish();
	 		   overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	 		 }  
	   }); 
	   
    }  
	
	/**
	 * Posts queued progress for object type 3 to the progress URL. ObjectId, Completed,
	 * ObjectCount and the queued data are taken from the application object; chapter and course
	 * ids come from this screen.
	 */
	private void updateDB()
	{
		// The capacity of 2 is only the initial size; ten pairs are added.
		List<NameValuePair> parametersPost = new ArrayList<NameValuePair>(2);
		parametersPost.add(new BasicNameValuePair("CustomerCourseId",""+mPref.getInt("customerCourseId",0)));
		parametersPost.add(new BasicNameValuePair("CustId",  ""+mPref.getInt("UserId",0)));
		parametersPost.add(new BasicNameValuePair("CourseId",""+mCourseId));
		parametersPost.add(new BasicNameValuePair("LanguageId",""+mLanguageId));
		parametersPost.add(new BasicNameValuePair("ChapterId",""+mListChapters.get(mListIndex).getChapterId()));
		parametersPost.add(new BasicNameValuePair("ObjectTypeId","3"));
		parametersPost.add(new BasicNameValuePair("ObjectId",""+mApplication.getObjectId()));
		parametersPost.add(new BasicNameValuePair("Completed",""+mApplication.getCompleted()));
		parametersPost.add(new BasicNameValuePair("ObjectCount",""+mApplication.getmObjectCount()));
		// The value is joined as versionName, mDownloaded, then the queued text. With the field
		// values above it reads "1,0," followed by the queued data.
		parametersPost.add(new BasicNameValuePair("ObjectData",versionName+","+mDownloaded+","+mApplication.getmObjectDataValueNoNetwork()));

		mLongTaskPostScorm=new LongRunningOperationPost(ActivityContentUnderChapter.this,mCallbackPostScorm,getResources().getString(R.string.App_Server)+getResources().getString(R.string.Scorm_postURLUpdateProgress),parametersPost);

		// The post runs only for a positive object id held by the application; otherwise it is
		// built and discarded.
		if (mApplication.getObjectId()>0)
			mLongTaskPostScorm.execute();

		mCallbackPostScorm=new ApiResultCallback()
		{
			public  void getResult_Callback(String response1,int responseCode)
			{

			}
		};

	}

	/**
	 * Treats 98 or more as complete: 98 shows the success drawable at 100 with the text "100…". 97
	 * shows the progress drawable at 97 with the text "97…".
	 */
	private void updateProgress()
	{
		if(mAveragePercentage>=98)
		 {
			mProgressbarCourse.setProgressDrawable(ContextCompat.getDrawable(this,R.drawable.progressbar_success));
		    mProgressbarCourse.setProgress(100);
		    mTextPercentageComplete.setText(100+""+getResources().getString(R.string.text_percentagecomplete));
		 }
		 else
		 {
			mProgressbarCourse.setProgressDrawable(ContextCompat.getDrawable(this,R.drawable.progressbar_progress));
		    mProgressbarCourse.setProgress(mAveragePercentage);
		    mTextPercentageComplete.setText(mAveragePercentage+""+getResources().getString(R.string.text_percentagecomplete));
		 }
	}
      
	/**
	 * Parses a JSON array of objects carrying ObjectTypeId, Completed and ObjectCount into at most
	 * five rows. Rows are appended in a fixed order whatever the JSON order is. A repeated type
	 * overwrites the earlier entry, and unlisted types are ignored.
	 */
	protected void fetchChaptersFromjson(String response) 
	{
		mPojoTerms=new PojoContentUnderChapter();
    	mPojoChapterTest=new PojoContentUnderChapter();
		mPojoStudyGuides=new PojoContentUnderChapter();
		mPojoVideos=new PojoContentUnderChapter();
		mPojoFlashcard=new PojoContentUnderChapter();
		// Counts only the kinds that take part in the average: videos, study guides and chapter
		// test.
		int mCountCompulsary=0;
		mTotalPercentage=0;
		mAveragePercentage=0;
		
			try
			{
				JSONArray courseDetails = new JSONArray(response); 
				
				 for (int i = 0; i <courseDetails.length(); i++)
				 {
				     JSONObject c = courseDetails.getJSONObject(i);				     
				   
				     switch(c.getInt("ObjectTypeId"))
				     {
				         case 1: //video
				         {
				        	 mPojoVideos.setObjectId(c.getInt("ObjectTypeId"));
				        	 mPojoVideos.setItem_Name(getResources().getString(R.string.title_videolistpage));
				        	 mPojoVideos.setItem_Name_onlyenglish("videos");
					         mPojoVideos.setIscompleted(c.getInt("Completed"));
					         mPojoVideos.setNumber_contentInside(c.getInt("ObjectCount"));
					         
					         // The count is joined with a singular or plural label: 1 uses the
					         // singular string; 0 or 2 and above use the plural.
					         if(c.getInt("ObjectCount")==1)
					        	 mPojoVideos.setNumber_contentInside_toDisplay(c.getInt("ObjectCount")+getResources().getString(R.string.title_video));
					         else
					        	 mPojoVideos.setNumber_contentInside_toDisplay(c.getInt("ObjectCount")+getResources().getString(R.string.title_videos));
					         
					         break;
				         }
				         case 3: //study guides
				         {
				        	 mPojoStudyGuides.setObjectId(c.getInt("ObjectTypeId"));
				        	 mPojoStudyGuides.setItem_Name(getResources().getString(R.string.title_studyguidepage));
				        	 mPojoStudyGuides.setItem_Name_onlyenglish("studyguides");
					         mPojoStudyGuides.setIscompleted(c.getInt("Completed"));
					         mPojoStudyGuides.setNumber_contentInside(c.getInt("ObjectCount"));
					         
					         if(c.getInt("ObjectCount")==1)
					        	 mPojoStudyGuides.setNumber_contentInside_toDisplay(c.getInt("ObjectCount")+getResources().getString(R.string.title_studyguide));
					         else
					        	 mPojoStudyGuides.setNumber_contentInside_toDisplay(c.getInt("ObjectCount")+getResources().getString(R.string.title_studyguides)); 
					         
					         break;
				         }
				         case 4: //Chapter Test
				         {
				        	 mPojoChapterTest.setObjectId(c.getInt("ObjectTypeId"));
				        	 mPojoChapterTest.setItem_Name_onlyenglish("Chapter Test");
				        	 mPojoChapterTest.setItem_Name(getResources().getString(R.string.title_chaptertestpage));
				        	 mPojoChapterTest.setIscompleted(c.getInt("Completed"));
					         mPojoChapterTest.setNumber_contentInside(c.getInt("ObjectCount"));
					         
					         if(c.getInt("ObjectCount")==1)
					        	 mPojoChapterTest.setNumber_contentInside_toDisplay(c.getInt("ObjectCount")+getResources().getString(R.string.title_question));
					         else
					        	 mPojoChapterTest.setNumber_contentInside_toDisplay(c.getInt("ObjectCount")+getResources().getString(R.string.title_questions));
					         
					         break;
				         }
				         // A type 6 entry fills both the terms row and the flashcard row with the
				         // same count and completion value.
				         case 6: //Terms concepts
				         {
				        	 mPojoTerms.setObjectId(c.getInt("ObjectTypeId"));
				        	 mPojoTerms.setItem_Name_onlyenglish("Terms");
				        	 mPojoTerms.setItem_Name(getResources().getString(R.string.title_termsconcepts));
				        	 mPojoTerms.setIscompleted(c.getInt("Completed"));
					         mPojoTerms.setNumber_contentInside(c.getInt("ObjectCount"));
					         
					         if(c.getInt("ObjectCount")==1)
					        	 mPojoTerms.setNumber_contentInside_toDisplay(c.getInt("ObjectCount")+getResources().getString(R.string.title_term));
					         else
					        	 mPojoTerms.setNumber_contentInside_toDisplay(c.getInt("ObjectCount")+getResources().getString(R.string.title_terms));
					         
					         
					         //Flashcard
					         mPojoFlashcard.setObjectId(c.getInt("ObjectTypeId"));
				        	 mPojoFlashcard.setItem_Name(getResources().getString(R.string.title_Flashcards));
				        	 mPojoFlashcard.setItem_Name_onlyenglish("flashcard");
					         mPojoFlashcard.setIscompleted(c.getInt("Completed"));
					         mPojoFlashcard.setNumber_contentInside(c.getInt("ObjectCount"));
					         
					         if(c.getInt("ObjectCount")==1)
					        	 mPojoFlashcard.setNumber_contentInside_toDisplay(c.getInt("ObjectCount")+getResources().getString(R.string.title_card));
					         else
					        	 mPojoFlashcard.setNumber_contentInside_toDisplay(c.getInt("ObjectCount")+getResources().getString(R.string.title_cards));
					         
					         
					         break;
				         }
				         
				     }
				 }
					 	// A row is added only when its count is above zero, so a kind the server
					 	// lists with ObjectCount 0 is hidden.
					 	if (mPojoVideos.getNumber_contentInside()>0)
				     	{
				     		mListContentUnderChapter.add(mPojoVideos);
				     		mTotalObjectCount++;
				     		mCountCompulsary++;
				     		mTotalPercentage=mTotalPercentage+mPojoVideos.getIscompleted();
				     	}
				     	
				     	if (mPojoStudyGuides.getNumber_contentInside()>0)
				     	{
				     		mCountCompulsary++;
				     		mTotalObjectCount++;
				     		mListContentUnderChapter.add(mPojoStudyGuides);
				     		mTotalPercentage=mTotalPercentage+mPojoStudyGuides.getIscompleted();
				     	}
				     	
				     	if (mPojoChapterTest.getNumber_contentInside()>0)
				     	{
				     		mCountCompulsary++;
				     		mTotalObjectCount++;
				     		mListContentUnderChapter.add(mPojoChapterTest);
				     		mTotalPercentage=mTotalPercentage+mPojoChapterTest.getIscompleted();
				     	}
				     	
				     	// Terms and flashcards raise the material count but add nothing to
				     	// mTotalPercentage or mCountCompulsary.
				     	if (mPojoTerms.getNumber_contentInside()>0)
				     	{
				     		mTotalObjectCount++;
				     		mListContentUnderChapter.add(mPojoTerms);
				     	}
				     	
				     	if (mPojoFlashcard.getNumber_contentInside()>0)
				     	{
				     		mTotalObjectCount++;
				     		mListContentUnderChapter.add(mPojoFlashcard);
				     	}
				     	
				     	// Shows the material count with a singular label for exactly 1 and a
				     	// plural label otherwise.
				     	if(mTotalObjectCount==1)
				     		mTextNumberRecord.setText(mTotalObjectCount+getResources().getString(R.string.title_material));
				     	else
				     		mTextNumberRecord.setText(mTotalObjectCount+getResources().getString(R.string.title_materials));
				     	
				     	// Integer average of the compulsory completion values. For example, 100,
				     	// 50 and 0 give 150/3 = 50. When there are no compulsory rows, the
				     	// division is skipped and the average stays 0.
				     	if(mCountCompulsary>0)
						    mAveragePercentage=mTotalPercentage/mCountCompulsary;
						
							// An empty result shows the no-data message and hides the separator;
							// otherwise the list, footer and progress bar are shown.
							if(mListContentUnderChapter.size()>0)
							{
								showListView();
								updateProgress();
								
								mSeperatorBelowList.setVisibility(View.VISIBLE);
								
								
								// A new adapter is built over the newly filled list on each
								// successful parse.
								AdapterContentUnderChapter adapterContentUnderChapter=new AdapterContentUnderChapter(ActivityContentUnderChapter.this,R.layout.list_contentunderchapter,mListContentUnderChapter);
						    	mListViewContentUnderChapter.setAdapter(adapterContentUnderChapter);
							}
							else
							{
								showNoChapterAvailable();
								mSeperatorBelowList.setVisibility(View.GONE);
				     	    }
		    	}
		    catch (Exception e) 
			{
					e.printStackTrace();
					showRetry(getResources().getString(R.string.alert_error));
			}
		
	}
    
	/**
	 * Reads the index returned by a child screen and retitles the page. After a chapter-list
	 * result, the chapter id changes only when the index moved; after other results, it is always
	 * taken from the index. Then it reloads if the network was last reported available.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
    	if (data != null) 
        {
 		        // A result without the extra falls back to index 0.
 		        mListIndex=data.getIntExtra("List_Index", 0);
 		        mTextCourseName.setText((mListIndex+1)+". "+mListChapters.get(mListIndex).getAreaTitle());

				if (requestCode == mFlagActivityChapterChange)
				{
					if(mListIndex!=mListIndexOld)
					{
						mChapterId = mListChapters.get(mListIndex).getChapterId();
						mListIndexOld = mListIndex;
					}
				}
				else
				{
					mChapterId = mListChapters.get(mListIndex).getChapterId();
					mListIndexOld = mListIndex;
				}

        }
	   
 		// Reloads through retry only when the last reported network state was available.
 		if(mCheckNetworkStatus)
 		{
		   retry();
                
 		}
	   super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * As with the back title, returns the current index with result code 1 before the default back
	 * handling.
	 */
	public void onBackPressed() 
	{
		if(mIntent!=null)
		{
			mIntent.putExtra("List_Index", mListIndex);
		
			setResult(1, mIntent);
		}
		
		super.onBackPressed();
    	overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
	
	/**
	 * Saves the rows, chapters and index. onCreate restores only the chapters and the index, and
	 * the rows are rebuilt by the next load.
	 */
	protected void onSaveInstanceState(Bundle outState) 
	{
	    outState.putSerializable("list_contentUnderChapter", mListContentUnderChapter);
	    outState.putSerializable("list_chapterlist", mListChapters);
	    outState.putInt("List_Index",mListIndex);
	    super.onSaveInstanceState(outState);
	}
	
	protected void onDestroy() 
	{
        // Detaches this activity from the receiver's listeners so it gets no further network
        // callbacks.
        networkStateReceiver.removeListener(this);
        unregisterReceiver(networkStateReceiver);
        super.onDestroy();
	}
	
	  
	/**
	 * The progress layout has three states: spinner (this method), retry message with button, and
	 * no-data message without button. Each state also hides the list.
	 */
	public void showProgressBar()
	{
	    	mLayoutProgress.setVisibility(View.VISIBLE);
	    	mListViewContentUnderChapter.setVisibility(View.GONE);
	    	
	    	mProgressbar.setVisibility(View.VISIBLE);
	    	mLayoutRetry.setVisibility(View.GONE);	
	}
	
	public void showRetry(String message)
	{
	    	mLayoutProgress.setVisibility(View.VISIBLE);
	    	mListViewContentUnderChapter.setVisibility(View.GONE);
	    	
	    	mProgressbar.setVisibility(View.GONE);
	    	mLayoutRetry.setVisibility(View.VISIBLE);	
	    	mTextRetry.setText(message);
	    	mBtnRetry.setVisibility(View.VISIBLE);
	    	
	}
	
	/**
	 * Reuses the retry layout for the no-data message but hides the button, since retrying would
	 * return the same empty result.
	 */
	public void showNoChapterAvailable()
	{
	    	mLayoutProgress.setVisibility(View.VISIBLE);
	    	mListViewContentUnderChapter.setVisibility(View.GONE);
	    	
	    	mProgressbar.setVisibility(View.GONE);
	    	mLayoutRetry.setVisibility(View.VISIBLE);	
	    	mTextRetry.setText(getResources().getString(R.string.alert_nodatafound));
	    	mBtnRetry.setVisibility(View.GONE);
	    	
	}
	
	/**
	 * Adds the footer only when its text is not null, the string "null" or empty, and only if no
	 * footer exists yet. That check stops repeated loads from stacking footers.
	 */
	public void showListView()
	{
	    	if (mFooter!=null && !mFooter.equals("null") && !mFooter.equals("") && mListViewContentUnderChapter.getFooterViewsCount()==0) 
	    	{
		        mFooterView=LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
		        TextView textview=(TextView)mFooterView.findViewById(R.id.footer_text);
		        textview.setText(mFooter);
		        mListViewContentUnderChapter.addFooterView(mFooterView);
			}
	    	mLayoutProgress.setVisibility(View.GONE);
	    	mListViewContentUnderChapter.setVisibility(View.VISIBLE);
	    	
	}
	
	/**
	 * Zeroes the row count and swaps in an empty list before the request, so the parse that
	 * follows starts clean. The spinner stays until mCallback shows the list or a message.
	 */
	public void retry()
    {
			mTotalObjectCount=0;
			mListContentUnderChapter=new ArrayList<>();
	    	showProgressBar();
	    	VolleyUtils reg=new VolleyUtils(this);
	    	// Sends the customer course, chapter, language, course and user ids as query
	    	// parameters to the chapter summary endpoint.
	    	reg.GET_METHOD(ActivityContentUnderChapter.this,mCallback,getResources().getString(R.string.App_Server)+getResources().getString(R.string.GetChapterContentSummary_Url)+"customerCourseId="+mCustomerCourseId+"&ChapterId="+mChapterId+"&languageId="+mLanguageId+"&courseId="+mCourseId+"&custId="+mUserId);
    }

	/**
	 * Records that the network is up, posts queued offline progress before reloading if any is
	 * held, then fetches the chapter content again.
	 */
	@Override
	public void networkAvailable()
	{
		mCheckNetworkStatus=true;
		if(!mApplication.getmObjectDataValueNoNetwork().equals(""))
			updateDB();
		
		retry();

	}
	
	/**
	 * Only records the state; nothing reloads until the next networkAvailable call.
	 */
	@Override  
	public void networkUnavailable() 
	{		
		mCheckNetworkStatus=false;          
	}
}
