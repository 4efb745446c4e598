/*
 * Binds each PojoContentUnderChapter in the supplied list to one row of a course content list,
 * showing its name, a count or status line, a completion percentage and an icon. getView inflates
 * a row only when no recycled view is given, caching its TextViews and its row and logo
 * backgrounds in a ViewHolder stored as the view's tag. Because rows are reused, every pass sets
 * each colour, text, background and visibility again, so a value left over from a previous item
 * cannot carry into the next. The row count comes from the held list rather than from the
 * ArrayAdapter's own storage.
 */
package com.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravonia.R;

import java.util.ArrayList;

public class AdapterCourseContent extends ArrayAdapter<ArrayList<PojoContentUnderChapter>> {
    Context context;
    ArrayList<PojoContentUnderChapter> list_coursecontent;

    /**
     * Only the context and resource id go to the ArrayAdapter constructor; the list is kept here
     * and read directly by getCount and getView, so it must be non-null before the adapter is
     * first asked for its count.
     */
    public AdapterCourseContent(Context context, int textViewResourceId, ArrayList<PojoContentUnderChapter> objects) {
        super(context, textViewResourceId);
        this.context = context;
        this.list_coursecontent = objects;
    }

    @Override
    public int getPosition(ArrayList<PojoContentUnderChapter> item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        return list_coursecontent.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView = convertView;
        ViewHolder mHolder;
        if (mView == null) {
            mHolder = new ViewHolder();
            mView = LayoutInflater.from(context).inflate(R.layout.list_contentunderchapter1, null);
            mHolder.text_contentName = (TextView) mView.findViewById(R.id.text_contentName);
            mHolder.text_contentlogo = (TextView) mView.findViewById(R.id.text_contentlogo);
            mHolder.text_contentNumber = (TextView) mView.findViewById(R.id.text_numbercontent);
            mHolder.text_percentagecomplete = (TextView) mView.findViewById(R.id.text_percentagecomplete);
            // The drawables of the freshly inflated row and logo are captured once here, so the
            // else branches further down can restore them after a recycled row was given the
            // coming soon background or a specific icon.
            mHolder.defaultBackground = mView.getBackground();
            mHolder.defaultLogo = mHolder.text_contentlogo.getBackground();
            mView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) mView.getTag();
        }
        mHolder.text_contentName.setText(list_coursecontent.get(position).getItem_Name());
        mHolder.text_contentNumber.setText(list_coursecontent.get(position).getNumber_contentInside_toDisplay());
        // Only exactly 100 turns the percentage green; 99 or 0, for example, keeps the xsmall
        // colour.
        if (list_coursecontent.get(position).getIscompleted() == 100) {
            mHolder.text_percentagecomplete.setTextColor(ContextCompat.getColor(context, R.color.color_xsmall_green));
        } else {
            mHolder.text_percentagecomplete.setTextColor(ContextCompat.getColor(context, R.color.color_xsmall));
        }

        // Views are recycled, so the percentage is made visible again here before the checks
        // below decide whether this item hides it.
        if(list_coursecontent.get(position).getNumber_contentInside_toDisplay().equalsIgnoreCase("Physical and Virtual Classroom")) {
            mHolder.text_percentagecomplete.setVisibility(View.GONE);
        } else {
            mHolder.text_percentagecomplete.setVisibility(View.VISIBLE);
        }

        // The coming soon branch sets the row background, and the else branch restores the
        // background the row had when it was inflated.
        if (list_coursecontent.get(position).getNumber_contentInside_toDisplay().equalsIgnoreCase("coming soon")) {
            // A coming soon item shows no percentage and greyed text, whereas any other item shows
            // the completion value with a percent sign, so 40 becomes "40%".
            mHolder.text_percentagecomplete.setText("");
            mHolder.text_contentName.setTextColor(Color.parseColor("#bbbbbb"));
            mHolder.text_contentNumber.setTextColor(Color.LTGRAY);
            mView.setBackgroundColor(Color.parseColor("#fefefe"));
        } else {
            mHolder.text_percentagecomplete.setText(list_coursecontent.get(position).getIscompleted() + "%");
            mHolder.text_contentName.setTextColor(ContextCompat.getColor(context, R.color.color_default));
            mHolder.text_contentNumber.setTextColor(ContextCompat.getColor(context, R.color.color_xsmall));
            mView.setBackground(mHolder.defaultBackground);
        }

        // The percentage is hidden in three places and nothing after the earlier visibility check
        // shows it again, so it ends up hidden for Physical and Virtual Classroom, for Interactive
        // Case Studies, and for objectId 8 unless the English name contains study material.
        if (list_coursecontent.get(position).getItem_Name().equals("Interactive Case Studies")) {
            mHolder.text_percentagecomplete.setVisibility(View.GONE);
        }

        // The first match wins, so a study material item never gets the objectId-based icons. When
        // nothing matches, the logo gets back the background it had when the row was inflated.
        if (list_coursecontent.get(position).getItem_Name_onlyenglish().toLowerCase().contains("study material")) {
            mHolder.text_contentlogo.setBackgroundResource(R.drawable.resources_study_materials_icon);
        } else if (list_coursecontent.get(position).getObjectId() == 8) {
            mHolder.text_contentlogo.setBackgroundResource(R.drawable.resources_simulated_test_icon);
            mHolder.text_percentagecomplete.setVisibility(View.GONE);
        } else if (list_coursecontent.get(position).getObjectId() == 11) {
            mHolder.text_contentlogo.setBackgroundResource(R.drawable.resources_case_study_icon);
        } else if (list_coursecontent.get(position).getItem_Name().equals("Instructor-led Classes")) {
            mHolder.text_contentlogo.setBackgroundResource(R.drawable.ic_led_classes);
        } else {
            mHolder.text_contentlogo.setBackground(mHolder.defaultLogo);
        }
        return mView;
    }

    private class ViewHolder {
        TextView text_contentlogo;
        TextView text_contentName;
        TextView text_contentNumber;
        TextView text_percentagecomplete;
        View seperatorlebowlist;
        Drawable defaultBackground;
        Drawable defaultLogo;
    }
}
