/*
 * Shows the list of videos passed in by the launching intent, marks the one currently playing, and
 * hands a chosen index back to the caller. onCreate fills the fields from the saved bundle or from
 * the intent extras. The inner adapter then reads mListAvailableVideos and mVideoIndex directly to
 * draw each row. Tapping a row, the back title and the back key each write "List_Index_Video" into
 * the launching intent and return it with result code 1. onSaveInstanceState writes the same four
 * keys that onCreate reads on restore.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.util.LocaleHelper;
import com.util.PojoAvailableVideos;

import java.util.ArrayList;

public class ActivityAvailableVideos extends Activity{
	/**
	 * The launching intent, reused as the result data, so the caller gets its own extras back plus
	 * "List_Index_Video".
	 */
	private Intent mIntent;
	/**
	 * mVideoIndex is both the row marked as playing and the index returned to the caller;
	 * mListIndex only feeds the numbered heading.
	 */
	private int mVideoIndex, mListIndex;
	private ArrayList<PojoAvailableVideos> mListAvailableVideos;
	private String mChapterName;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        UILApplication.changeLocalLanguage();
		setContentView(R.layout.layout_availablevideos);
		findViewById(R.id.layout_progressinfo).setVisibility(View.GONE);
		this.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		TextView text_numVideos = (TextView)findViewById(R.id.text_numvideos);
		TextView text_ProjectName = (TextView)findViewById(R.id.text_projectName);
		TextView title_previousPage = (TextView)findViewById(R.id.title_previousPage);
		ListView list_videos = (ListView)findViewById(R.id.list_videos);
		list_videos.setVisibility(View.VISIBLE);
		list_videos.setDivider(null);
		ImageView icon_chapters = (ImageView)findViewById(R.id.icon_chapters);
		ImageView icon_home = (ImageView)findViewById(R.id.icon_home);
		title_previousPage.setText(getResources().getString(R.string.title_playlistpage));
		if(savedInstanceState != null){
		   // Even on restore the launching intent is fetched again, because it is not stored in
		   // the bundle and is still needed as the result.
		   mIntent = getIntent();
		   mVideoIndex = savedInstanceState.getInt("Video_Index");
		   mListIndex = savedInstanceState.getInt("List_Index");
		   mListAvailableVideos = (ArrayList<PojoAvailableVideos>)savedInstanceState.getSerializable("List_AvailableVideos");
		   mChapterName = savedInstanceState.getString("ChapterName");
		   // Integer addition runs before string concatenation here, so a list index of 2 and
		   // chapter "Intro" give "3. Intro".
		   text_ProjectName.setText(mListIndex+1+". "+savedInstanceState.getString("ChapterName"));
		   // The count is prefixed to a string resource; the singular resource is chosen only for
		   // exactly one video, and an empty list uses the plural one.
		   if(mListAvailableVideos.size()==1)
			   text_numVideos.setText(mListAvailableVideos.size()+getResources().getString(R.string.title_video));
		   else
			   text_numVideos.setText(mListAvailableVideos.size()+getResources().getString(R.string.title_videos));
		   // The adapter gets no items of its own; its row count and row content come from the
		   // activity fields.
		   list_videos.setAdapter(new Adapter_EnrolledCouses(this, R.layout.list_contentunderchapter));
		}else{
			mIntent = getIntent();
			mVideoIndex = mIntent.getIntExtra("Video_Index", 0);
			mListIndex = mIntent.getIntExtra("List_Index", 0);
			mListAvailableVideos = (ArrayList<PojoAvailableVideos>)mIntent.getSerializableExtra("List_AvailableVideos");
			mChapterName = mIntent.getStringExtra("ChapterName");
			text_ProjectName.setText(mListIndex+1+". "+mChapterName);
			if(mListAvailableVideos.size()==1)
				 text_numVideos.setText(mListAvailableVideos.size()+getResources().getString(R.string.title_video));
			   else
				   text_numVideos.setText(mListAvailableVideos.size()+getResources().getString(R.string.title_videos));
				   list_videos.setAdapter(new Adapter_EnrolledCouses(this, R.layout.list_contentunderchapter));
		}
		
		list_videos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			  // The tapped position replaces the playing index, so the caller receives the row the
			  // user picked.
			  mVideoIndex = position;
			  mIntent.putExtra("List_Index_Video", mVideoIndex);
			  setResult(1, mIntent);
			  finish();
			  overridePendingTransition(R.anim.slider1,R.anim.slider2);			
			}
		});
		
		icon_chapters.setVisibility(View.GONE);
		icon_home.setVisibility(View.GONE);
		title_previousPage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			  // Returns the playing index unchanged, the same result the back key gives.
			  mIntent.putExtra("List_Index_Video", mVideoIndex);
			  setResult(1, mIntent);
			  finish();
			  overridePendingTransition(R.anim.slider1,R.anim.slider2);	
			}
		});
	}
	
	private class ViewHolder{
		 TextView text_videotitle, text_nowplaying, text_chapterIndex;
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(LocaleHelper.onAttach(base));
	}

	/**
	 * Renders one row per entry in mListAvailableVideos; getCount is overridden because the
	 * ArrayAdapter itself is never given any items.
	 */
	public class Adapter_EnrolledCouses extends ArrayAdapter<ArrayList<PojoAvailableVideos>> {
		Context context;
		public Adapter_EnrolledCouses(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
			this.context = context;
		}
		@Override
		public int getPosition(ArrayList<PojoAvailableVideos> item) {
			return super.getPosition(item);
		}

		@Override
		public int getCount() {
			return mListAvailableVideos.size();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row, so the playing label keeps its layout default except
			// on the row matching mVideoIndex, where it is made visible.
			ViewHolder holder = new ViewHolder();
			LayoutInflater vi = LayoutInflater.from(context);
			convertView = vi.inflate(R.layout.list_chaptersundercourse, null);
			holder.text_videotitle = (TextView)convertView.findViewById(R.id.text_chapterName);
			holder.text_nowplaying = (TextView)convertView.findViewById(R.id.text_second);
			holder.text_chapterIndex = (TextView)convertView.findViewById(R.id.text_chapterindex);
			convertView.setTag(holder);
			if(position==mVideoIndex)
				holder.text_nowplaying.setVisibility(View.VISIBLE);
			holder.text_videotitle.setText(mListAvailableVideos.get(position).getVideo_title());
			// Pads the number to two digits: position 0 shows "01", position 8 shows "09" and
			// position 9 shows "10".
			if (position < 9) {
				 holder.text_chapterIndex.setText("0"+(position + 1));
			    } else {
			    	holder.text_chapterIndex.setText(""+(position + 1));
			    }
			return convertView;
		}
	}
	
	@Override
	public void onBackPressed() {
		mIntent.putExtra("List_Index_Video", mVideoIndex);
		setResult(1, mIntent);
		finish();
		overridePendingTransition(R.anim.slider1, R.anim.slider2);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("Video_Index", mVideoIndex);
		outState.putInt("List_Index", mListIndex);
		// The list is stored as a Serializable, which is why onCreate casts it back to ArrayList
		// on restore.
		outState.putSerializable("List_AvailableVideos", mListAvailableVideos);
		outState.putString("ChapterName", mChapterName);
		super.onSaveInstanceState(outState);
	}
}
