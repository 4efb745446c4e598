/*
 * Shows chapters as numbered rows with title and completion percentage, reusing each row through a
 * ViewHolder kept in its tag. The row count and content come from the list given to the
 * constructor. Each row's colours depend on whether completion is exactly 100 and whether the
 * chapter's level exceeds the course level given at construction.
 */
package com.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravonia.R;

import java.util.ArrayList;

/**
 *
 * Chapters ListView Adapter
 *
 **/
public class AdapterChapterUnderCourse extends ArrayAdapter<ArrayList<PojoChaptersList>> {
    Context context;
    /**
     * Chapters whose getCourseLevel exceeds this value are drawn in light grey.
     */
    int CourseLevel;
    ArrayList<PojoChaptersList> list_chapterlist;

    /**
     * Searches ArrayAdapter's internal store, not list_chapterlist.
     */
    public int getPosition(ArrayList<PojoChaptersList> item){
        return super.getPosition(item);
    }
    /**
     * The layout id only reaches ArrayAdapter; getView inflates list_chapterundercourse2.
     */
    public AdapterChapterUnderCourse(Context context, int layout, ArrayList<PojoChaptersList> list_chapterlist, int courseLevel){
        super(context, layout);
        this.context = context;
        CourseLevel = courseLevel;
        this.list_chapterlist = list_chapterlist;
    }

    @Override
    public int getCount() {
        // The row count is the size of list_chapterlist, which must be non-null.
        return list_chapterlist.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        /*********** Holder Object **********/
        ViewHolder holder;
        View v;
        if (view == null) {

            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the ListView supplies default layout params when it
            // adds the row.
            v = inflater.inflate(R.layout.list_chapterundercourse2, null);

            holder.text_chapterName = (TextView) v.findViewById(R.id.text_chapterName);
            holder.text_chapterIndex = (TextView) v.findViewById(R.id.text_chapterindex);
            holder.text_percentagecomplete = (TextView)v.findViewById(R.id.text_percentagecomplete);
            v.setTag(holder);

        } else {

            // A recycled row already carries its holder, so the cached views are reused and every
            // field is set again below.
            holder = (ViewHolder) view.getTag();
            v = view;

        }
        holder.text_chapterName.setText(list_chapterlist.get(position).getAreaTitle());

        // Exactly 100 shows green; the level colouring below keeps the green only for chapters
        // at or below the user's level.
        if(list_chapterlist.get(position).getCompleted()==100){
            holder.text_percentagecomplete.setTextColor(ContextCompat.getColor(context,R.color.color_xsmall_green));
        }else {
            holder.text_percentagecomplete.setTextColor(ContextCompat.getColor(context,R.color.color_xsmall));
        }
        // Appends a percent sign and a trailing space: 45 shows "45% ".
        holder.text_percentagecomplete.setText(list_chapterlist.get(position).getCompleted()+"% ");
        // Chapters above the user's level grey out name, index and percentage; otherwise all three
        // get default colours, except percentage, which stays green at exactly 100.
        if (list_chapterlist.get(position).getCourseLevel() > CourseLevel) {
            holder.text_chapterName.setTextColor(Color.LTGRAY);
            holder.text_chapterIndex.setTextColor(Color.LTGRAY);
            holder.text_percentagecomplete.setTextColor(Color.LTGRAY);
        } else {
            holder.text_chapterName.setTextColor(ContextCompat.getColor(context, R.color.color_default));
            holder.text_chapterIndex.setTextColor(ContextCompat.getColor(context, R.color.color_xxsmall));
            holder.text_percentagecomplete.setTextColor(ContextCompat.getColor(context,
                    list_chapterlist.get(position).getCompleted()==100 ? R.color.color_xsmall_green : R.color.color_xsmall));
        }

        // Index 0 shows "01" and index 9 shows "10"; positions from 9 up are printed as they are.
        if (position < 9) {
            holder.text_chapterIndex.setText("0" + (position + 1));
        } else {
            holder.text_chapterIndex.setText("" + (position + 1));
        }
        return v;
    }

    /*****************Holding UI Components [ViewHolders] *****************/
    private class ViewHolder{

        TextView text_chapterName,text_chapterIndex;
        TextView text_percentagecomplete;
    }
    /*****************End of ViewHolders  *****************/
}
