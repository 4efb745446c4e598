/*
 * Lists study guide chapters. Each row has a two-digit index, the chapter name, an optional tick
 * for chapters marked as viewed, and highlighted styling for the chapter at current_Index.
 * list_studyguides sets the row count. list_chaptercheck is read in parallel by position to decide
 * the tick, and an entry of "1" shows it.
 */
package com.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravonia.R;

import java.util.ArrayList;

public class AdapterStudyGuideList extends ArrayAdapter<ArrayList<String>> {

	Context context;
	ArrayList<String> list_studyguides;
	int current_Index;
	
	/**
	 * Loaded once from assets in the constructor. createFromAsset throws if the file named by
	 * fontName cannot be found.
	 */
	Typeface typeface; 
	String fontName = "Roboto-Regular.ttf";

	ArrayList<String> list_chaptercheck;

	public AdapterStudyGuideList(Context context, int resourceId,ArrayList<String> list_studyguides,int current_Index,ArrayList<String> list_chaptercheck) {
		super(context, resourceId);
		this.context = context;
		this.list_studyguides = list_studyguides;
		this.current_Index = current_Index;
		typeface = Typeface.createFromAsset(context.getAssets(), fontName);
		this.list_chaptercheck = list_chaptercheck;
		
	}

	/**
	 * Delegates to ArrayAdapter, which searches its own item storage and not list_studyguides.
	 */
	@Override
	public int getPosition(ArrayList<String> item) {
		return super.getPosition(item);
	}
	
	@Override
	public int getCount() {
		return list_studyguides.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_chaptersundercourse, null);

			holder.text_chapterName = (TextView) convertView.findViewById(R.id.text_chapterName);
			holder.text_chapterIndex = (TextView) convertView.findViewById(R.id.text_chapterindex);
			holder.layout_chapterindexlayout = (LinearLayout) convertView.findViewById(R.id.layout_chapterindexlayout);
			holder.imageViewtickviewdpage = (ImageView) convertView.findViewById(R.id.tickviewedpage);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		
		holder.text_chapterName.setText(list_studyguides.get(position));

		// A missing or null entry in list_chaptercheck throws inside this block and is swallowed.
		// The tick is then hidden for this bind.
		try {
			if (list_chaptercheck.get(position).equals("1")) {
				holder.imageViewtickviewdpage.setVisibility(View.VISIBLE);
			} else {
				holder.imageViewtickviewdpage.setVisibility(View.GONE);
			}
		} catch (Exception w) {
			holder.imageViewtickviewdpage.setVisibility(View.GONE);
		}

		// Two-digit chapter index
		if(position<9){
			// Position 0 shows 01 and position 8 shows 09. From position 9 onward the number, 10
			// and up, already has two digits.
			holder.text_chapterIndex.setText("0"+(position+1));
		}else{
			holder.text_chapterIndex.setText(""+(position+1));
		}
		
		// Both branches set typeface, background and index colour, so a recycled row never keeps
		// the highlight of a previous current chapter.
		if (current_Index == position) {
			if (fontName != null) {
				holder.text_chapterName.setTypeface(typeface,
						Typeface.BOLD);
			}
			holder.text_chapterIndex.setTextColor(Color.WHITE);
			holder.layout_chapterindexlayout
					.setBackgroundResource(R.drawable.box2);
		} else {
			holder.text_chapterName.setTypeface(null, Typeface.NORMAL);
			holder.layout_chapterindexlayout
					.setBackgroundResource(R.drawable.userpassrect);
			holder.text_chapterIndex.setTextColor(ContextCompat.getColor(context, R.color.color_xxsmall));
		}

		return convertView;
	}

	private class ViewHolder {
		TextView text_chapterName;
		TextView text_chapterIndex;
		LinearLayout layout_chapterindexlayout;

		ImageView imageViewtickviewdpage;
	}

}
