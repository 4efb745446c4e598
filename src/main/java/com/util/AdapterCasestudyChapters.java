/*
 * Lists case-study chapters from one flat list that spans phases. A header and separator appear on
 * the first row and on every row whose phase index differs from the row above. Each row shows a
 * two-digit, 1-based counter, the chapter name and its question count. Chapters of one phase have
 * to sit next to each other in the list, or that phase's header appears more than once.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravonia.R;

import java.util.List;

public class AdapterCasestudyChapters extends BaseAdapter {
    List<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel> listModelsinglecategory;
    Context context;
    int chapterIndex;

    public AdapterCasestudyChapters(Context context, List<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel> listModelsinglecategory, int chapterIndex) {
        this.listModelsinglecategory = listModelsinglecategory;
        this.context = context;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public int getCount() {
        return listModelsinglecategory.size();
    }

    @Override
    public Object getItem(int position) {
        return listModelsinglecategory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated against the parent without attaching, so the root's layout params are kept;
            // views are cached in a tag-held ViewHolder.
            convertView = inflater.inflate(R.layout.layout_casestudy_sectionview, parent,false);
            holder = new ViewHolder();
            holder.text_chaptername = (TextView) convertView.findViewById(R.id.text_contentName);
            holder.header_section = (TextView) convertView.findViewById(R.id.header_section);
            holder.layout_header = (LinearLayout) convertView.findViewById(R.id.sectionView);
            holder.text_percentagecomplete = (TextView) convertView.findViewById(R.id.text_percentagecomplete);
            holder.seperatorlebowlist = (View) convertView.findViewById(R.id.seperatorlebowlist);
            holder.text_logocounter = (TextView) convertView.findViewById(R.id.text_contentlogo);
            holder.text_numbercontent = (TextView) convertView.findViewById(R.id.text_numbercontent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For phase indexes [1, 1, 2], rows 0 and 2 show the header and separator and row 1 hides
        // them.
        if(position ==0)
        {
            holder.seperatorlebowlist.setVisibility(View.VISIBLE);
            holder.layout_header.setVisibility(View.VISIBLE);
        }
        else
        {
            // Both the separator and the header are set on every branch, so a recycled row does
            // not keep the visibility from its earlier use.
            if(position!=0&&listModelsinglecategory.get(position-1).getPhaseIndex()!=listModelsinglecategory.get(position).getPhaseIndex()){
                holder.seperatorlebowlist.setVisibility(View.VISIBLE);
                holder.layout_header.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.seperatorlebowlist.setVisibility(View.GONE);
                holder.layout_header.setVisibility(View.GONE);
            }
        }
        holder.text_logocounter.setBackgroundResource(R.drawable.round_circle);
        // Positions below 9 are zero-padded: position 0 shows "01", position 8 shows "09", and
        // position 9 shows "10".
        if (position < 9)
            holder.text_logocounter.setText("0"+(position+1));
        else
            holder.text_logocounter.setText(""+(position+1));

        // The percentage is hidden on every bind, so recycled rows never show it.
        holder. text_percentagecomplete.setVisibility(View.GONE);
        holder.text_chaptername.setText(listModelsinglecategory.get(position).getChapterName());
        // The question count comes before the resource text; a chapter with 5 questions shows "5"
        // followed by that text, and an empty list shows "0".
        holder.text_numbercontent.setText(listModelsinglecategory.get(position).getQuestionsList().size()+ context.getResources().getString(R.string.title_questions));
        return convertView;
    }

    private class ViewHolder {
        TextView text_chaptername;
        TextView text_numbercontent;
        TextView header_section,text_logocounter,text_percentagecomplete;
        LinearLayout layout_header;
        View seperatorlebowlist;
    }

}
