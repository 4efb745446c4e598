/*
 * Shows case study chapters as numbered rows, each with the chapter name and its number of
 * questions. The constructor gives the superclass only the row layout and keeps the chapter list
 * in its own field, and getView reads items from that field by position. Settings that are the
 * same for every row are applied once, when the row is inflated. Per-row text is applied on every
 * bind, through a ViewHolder kept as the row's tag.
 */
package com.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravonia.R;

import java.util.ArrayList;

public class AdapterInflateCaseStudyChapters extends ArrayAdapter<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel> {

    /**
     * getView reads the item for each position from this list, not from ArrayAdapter's own
     * storage.
     */
    ArrayList<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel> list_chapters;

    public AdapterInflateCaseStudyChapters(Context context,  ArrayList<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel> list_chapters) {
        super(context, R.layout.layout_casestudy_sectionview);
        this.list_chapters=list_chapters;

    }

    @Override
    public int getCount() {
        return list_chapters.size();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Hiding the section view and the percentage text, and setting the circle background, are
        // the same for every row, so they run only when a row is inflated; recycled rows keep
        // them.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.layout_casestudy_sectionview, parent, false);
            holder = new ViewHolder();

            holder.textView =  convertView.findViewById(R.id.header_section);

            holder.textView_contentName =  convertView.findViewById(R.id.text_contentName);
            holder.textView_question =  convertView.findViewById(R.id.text_numbercontent);
            LinearLayout linearlayout_sectionView=convertView.findViewById(R.id.sectionView);
            linearlayout_sectionView.setVisibility(View.GONE);
            holder.text_percentagecomplete=convertView.findViewById(R.id.text_percentagecomplete);
            holder.text_percentagecomplete.setVisibility(View.GONE);
            holder.text_logocounter=convertView.findViewById(R.id.text_contentlogo);
            holder.text_logocounter.setBackgroundResource(R.drawable.round_circle);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView_contentName.setText(list_chapters.get(pos).getChapterName());
        // Shows the size of the chapter's question list, so getQuestionsList must not return null.
        holder.textView_question.setText(String.valueOf(list_chapters.get(pos).getQuestionsList().size()));
        // Zero-pads the counter to two digits: position 0 shows "01", position 8 shows "09", and
        // position 9 shows "10".
        if(pos<9) {
            holder.text_logocounter.setText("0" + (pos + 1));
        }
        else {
            holder.text_logocounter.setText("" + (pos + 1));
        }



        return convertView;
    }


    /**
     * Holds a row's views so that recycled rows can be rebound without looking them up again.
     */
    public static class ViewHolder {
        public TextView textView,textView_contentName,textView_question,text_percentagecomplete,text_logocounter;


    }


}
