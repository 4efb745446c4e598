/*
 * Renders one list that mixes section headers with chapter entries, building both kinds from a
 * single layout and hiding the part each kind does not use. The list is passed to ArrayAdapter, so
 * getCount and getItem come from the same items that getView reads. isSection decides whether an
 * entry is cast to SectionItem or to ChapterEntryItem, so every entry has to be the matching type.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravonia.R;

import java.util.ArrayList;

public class AdapterCaseStudyChaptersNew extends ArrayAdapter<item> {

    private ArrayList<item> items;
    private LayoutInflater vi;

    public AdapterCaseStudyChaptersNew(Context context, ArrayList<item> items) {

        // Resource 0 is passed because getView below inflates its own layout instead of relying on
        // ArrayAdapter's default.
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null entry skips all binding, and convertView is returned as it was passed in.
        final item i = items.get(position);
        if (i != null) {
            // Header rows must be SectionItem instances and all other rows ChapterEntryItem, or
            // the cast throws.
            if (i.isSection()) {
                SectionItem si = (SectionItem) i;
                // The layout is inflated on every call and convertView is ignored, so no
                // visibility set for a header can leak into an entry row or the other way round.
                convertView = vi.inflate(R.layout.layout_casestudy_sectionview, null);
                // Clearing the listeners and long-click keeps header rows from responding to taps
                // or long presses.
                convertView.setOnClickListener(null);
                convertView.setOnLongClickListener(null);
                convertView.setLongClickable(false);
                TextView sectionView = (TextView) convertView.findViewById(R.id.header_section);
                sectionView.setText(si.getTitle());
                sectionView.setClickable(false);
                // Only the header text stays visible on a section row.
                convertView.findViewById(R.id.content).setVisibility(View.GONE);
            } else {
                ChapterEntryItem ci = (ChapterEntryItem) i;
                convertView = vi.inflate(R.layout.layout_casestudy_sectionview, null);
                LinearLayout sectionView = (LinearLayout) convertView.findViewById(R.id.sectionView);
                // Entry rows hide the header block and the percentage, and show the logo circle,
                // name and question text.
                sectionView.setVisibility(View.GONE);
                TextView text_percentagecomplete = (TextView) convertView.findViewById(R.id.text_percentagecomplete);
                text_percentagecomplete.setVisibility(View.GONE);
                TextView text_contentlogo = (TextView) convertView.findViewById(R.id.text_contentlogo);
                text_contentlogo.setBackgroundResource(R.drawable.round_circle);
                TextView text_contentName = (TextView) convertView.findViewById(R.id.text_contentName);
                TextView text_numbercontent = (TextView) convertView.findViewById(R.id.text_numbercontent);
                // Each view is written only if the layout contains it.
                if (text_contentName != null)
                    text_contentName.setText(ci.chapterName);
                if (text_numbercontent != null)
                    text_numbercontent.setText(ci.question);
                if (text_contentlogo != null) {
                    // The count is turned into a string first, because setText with an int would
                    // be read as a resource id.
                    text_contentlogo.setText("" + ci.countChapters);
                }
            }
        }
        return convertView;
    }


}
