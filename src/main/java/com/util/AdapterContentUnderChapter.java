/*
 * Lists a chapter's content items with a name, a prepared count line, a completion percentage and
 * a type icon chosen by object id. Rows are reused through a ViewHolder kept in the view tag. Each
 * bind sets the icon and the separator on both branches, so a recycled row does not keep its
 * earlier state. The last row hides its separator.
 */
package com.util;

import android.content.Context;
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
 * Content List Adapter
 * 1. Video, chapter test, study guide, flashcard, terms
 *
 **/

public class AdapterContentUnderChapter extends ArrayAdapter<ArrayList<PojoContentUnderChapter>> {
    Context context;
    ArrayList<PojoContentUnderChapter> list_contentUnderChapter;

    /**
     * Searches ArrayAdapter's internal store, not list_contentUnderChapter.
     */
    public int getPosition(ArrayList<PojoContentUnderChapter> item){
        return super.getPosition(item);
    }
    /**
     * The layout id only reaches ArrayAdapter; getView inflates list_contentunderchapter1.
     */
    public AdapterContentUnderChapter(Context context, int layout, ArrayList<PojoContentUnderChapter> list_contentUnderChapter){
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
            v = inflater.inflate(R.layout.list_contentunderchapter1, null);
            holder.text_contentName = (TextView)v.findViewById(R.id.text_contentName);
            holder.text_contentlogo = (TextView)v.findViewById(R.id.text_contentlogo);
            holder.text_contentNumber = (TextView)v.findViewById(R.id.text_numbercontent);
            holder.text_percentagecomplete = (TextView)v.findViewById(R.id.text_percentagecomplete);
            holder.seperatorlebowlist= (View) v.findViewById(R.id.seperatorlebowlist);

            v.setTag( holder );

        }else{

            holder = (ViewHolder) view.getTag();
            v = view;

        }

        holder.text_contentName.setText(list_contentUnderChapter.get(position).getItem_Name());
        // The count line comes already formatted from the model.
        holder.text_contentNumber.setText(list_contentUnderChapter.get(position).getNumber_contentInside_toDisplay());
        // Only exactly 100 turns green; 99 keeps the default colour.
        if(list_contentUnderChapter.get(position).getIscompleted()==100){
            holder.text_percentagecomplete.setTextColor(ContextCompat.getColor(context,R.color.color_xsmall_green));
        }else {
            holder.text_percentagecomplete.setTextColor(ContextCompat.getColor(context,R.color.color_xsmall));
        }
        // 75 shows "75% "; the object-id 6 branches below replace this with an empty string.
        holder.text_percentagecomplete.setText(list_contentUnderChapter.get(position).getIscompleted()+"% ");
        // Object id picks the icon: 1 video, 4 chapter test, 3 study guide, 6 flashcard or terms.
        // Other ids show no icon, also on a recycled row that showed one.
        if(list_contentUnderChapter.get(position).getObjectId()==1){
            holder.text_contentlogo.setBackgroundResource(R.drawable.resources_video_icon);
        }
        else if(list_contentUnderChapter.get(position).getObjectId()==4){
            holder.text_contentlogo.setBackgroundResource(R.drawable.resources_chaptertest_icon);
        }
        else if(list_contentUnderChapter.get(position).getObjectId()==3){
            holder.text_contentlogo.setBackgroundResource(R.drawable.resources_studyguides_icon);
        }
        else if(list_contentUnderChapter.get(position).getObjectId()==6&& list_contentUnderChapter.get(position).getItem_Name_onlyenglish().equalsIgnoreCase("Flashcard")) {
            holder.text_percentagecomplete.setText("");
            holder.text_contentlogo.setBackgroundResource(R.drawable.ic_login_flashcard_icon);
        }
        else if(list_contentUnderChapter.get(position).getObjectId()==6){
            holder.text_percentagecomplete.setText("");
            holder.text_contentlogo.setBackgroundResource(R.drawable.resources_terms_icon);
        }
        else{
            // Resource 0 clears the background.
            holder.text_contentlogo.setBackgroundResource(0);
        }
        // With 5 items, index 4 hides the separator; it is set again on each bind because rows are
        // recycled.
        if (position==list_contentUnderChapter.size()-1){
            holder.seperatorlebowlist.setVisibility(View.GONE);
        }else{
            holder.seperatorlebowlist.setVisibility(View.VISIBLE);
        }

        return v;
    }

    /*****************Holding UI Components [ViewHolders] *****************/
    private class ViewHolder{

        TextView text_contentName, text_contentlogo,text_contentNumber,text_percentagecomplete;
        View seperatorlebowlist;
    }
    /*****************End of ViewHolders  *****************/
}
