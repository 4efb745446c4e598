/*
 * Lists message groups in the enrolled-course row layout, showing only each group's ATP name
 * beside the launcher icon. On every bind the layout's provider text, progress bar, percentage and
 * expired label are hidden. Rows are reused through a ViewHolder kept in the view tag, and the row
 * count comes from the list given to the constructor.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravonia.R;

import java.util.ArrayList;

/**
 *
 * Chat Message Group List Adapter
 **/
public class AdapterChatMessageGroups extends ArrayAdapter<ArrayList<PojoMessageGroups>> {

    Context context;
    /**
     * Source list for getCount and getView; each element supplies the ATP name of one row.
     */
    ArrayList<PojoMessageGroups>list_contentUnderChapter;

    /*****************Constructor*****************/
    public AdapterChatMessageGroups(Context context, int layout, ArrayList<PojoMessageGroups> list_contentUnderChapter){
        // The layout id only reaches ArrayAdapter; getView inflates list_enrolledcoursepattern1.
        super(context, layout);
        this.context = context;
        this.list_contentUnderChapter = list_contentUnderChapter;
    }

    @Override
    public int getCount() {
        // The row count is the list size, so the list must be non-null.
        return list_contentUnderChapter.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        /*********** Holder Object **********/
        ViewHolder holder;
        final View v;
        if(view == null){

            holder = new ViewHolder();
            LayoutInflater inflater =   LayoutInflater.from(context);
            // The layout is shared with enrolled courses, so its course-specific views are hidden
            // below.
            v = inflater.inflate(R.layout.list_enrolledcoursepattern1, null);
            holder.text_certification = (TextView)v.findViewById(R.id.text_certification);
            holder.img_course = (ImageView)v.findViewById(R.id.img_course);
            holder.text_certificationprovider= (TextView)v.findViewById(R.id.text_certificationprovider);
            holder.text_percentagecomplete = (TextView)v.findViewById(R.id.text_percentagecomplete);
            holder.text_expiredcourses = (TextView)v.findViewById(R.id.text_expiredcourses);
            holder.progressbar = (ProgressBar) v.findViewById(R.id.progressbar);
            // Keeps the looked-up views with the row so a recycled row skips findViewById.
            v.setTag( holder );

        }else{
            holder = (ViewHolder) view.getTag();
            v = view;

        }
        // These views are hidden on every bind, including recycled rows, so none of them ever
        // shows in this list.
        holder.text_expiredcourses.setVisibility(View.GONE);

        holder.text_certification.setText(list_contentUnderChapter.get(position).getATPName());
        holder.text_certificationprovider.setVisibility(View.GONE);
        holder.progressbar.setVisibility(View.GONE);
        holder.text_percentagecomplete.setVisibility(View.GONE);
        // Every group gets the same launcher icon.
        holder.img_course.setImageResource(R.drawable.ic_launcher);
        return v;
    }

    /*****************Holding UI Components [ViewHolders] *****************/
    private class ViewHolder{
        TextView text_certification,text_certificationprovider,text_percentagecomplete;
        ImageView img_course;
        TextView text_expiredcourses;
        ProgressBar progressbar;
    }
    /*****************End of ViewHolders  *****************/
}
