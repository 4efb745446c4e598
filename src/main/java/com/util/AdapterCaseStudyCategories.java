/*
 * Supplies case-study category names to an adapter view, using the same row for both the closed
 * view and the drop-down list. The categories come from the constructor, and getCount reads that
 * list directly, since ArrayAdapter receives no items. Rows use the platform simple_list_item_1
 * layout and show each entry's CSCategoryName in text1.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravonia.R;

import java.util.ArrayList;

public class AdapterCaseStudyCategories extends ArrayAdapter<ArrayList<PojoCasestudyCategories>> {
    /**
     * Row source; getCount and getCustomView index it by position.
     */
    ArrayList<PojoCasestudyCategories> list_casestudies;
    Context context;

    public AdapterCaseStudyCategories(Context context, int resource, ArrayList<PojoCasestudyCategories> list_casestudies) {
        // No items are given to ArrayAdapter, so getCount is overridden to report the external
        // list.
        super(context, resource);
        this.context = context;
        this.list_casestudies = list_casestudies;
    }

    @Override
    public int getPosition(ArrayList<PojoCasestudyCategories> item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        // An empty list yields no rows.
        return list_casestudies.size();
    }

    /**
     * Shared by getView and getDropDownView so both show the same single-line row. New rows cache
     * their TextViews in a tag-held ViewHolder, and only the name is written on each bind.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
            holder.text_chapterName = (TextView) convertView.findViewById(android.R.id.text1);
            holder.text_progresscomplete = (TextView) convertView.findViewById(R.id.text_progresscomplete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text_chapterName.setText(list_casestudies.get(position).CSCategoryName);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down list uses the same row as the closed view.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private class ViewHolder {
        TextView text_chapterName;
        TextView text_chapterIndex, text_progresscomplete;
    }
}
