/*
 * Binds case-study models to numbered rows of a ListView and reuses each inflated row through a
 * ViewHolder kept in its tag. getCount and getView both read the list given to the constructor,
 * not ArrayAdapter's own item store, which the constructor leaves empty. Row 0 of type 1 shows a
 * section header, and the constructor's index of the last original case study picks a second
 * type-1 row that also hides the add button. The add button on every other row starts
 * ActivityCaseStudyAddNew.
 */
package com.util;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dravonia.ActivityCaseStudyAddNew;
import com.dravonia.R;

import java.util.ArrayList;

/**
 *
 *
 * Case study -Casestudy List Adapter
 * Shows each case study with a numbered box in list content items.
 * 1. Case study title
 * 2. No of questions and answered
 *
 *
 **/
public class AdapterCasestudyList extends ArrayAdapter<ArrayList<PojoCaseStudyModel>> {
    Context context;
    ArrayList<PojoCaseStudyModel> list_casestudies;
    /**
     * One-based: getView matches it against position + 1, so a value of 3 targets the row at index
     * 2, and only when that row's type id is 1.
     */
    int last_IndexOf_OriginalCasestudies;

    /**
     * Searches ArrayAdapter's internal item store, which is separate from list_casestudies;
     * getView does not use it.
     */
    public int getPosition(ArrayList<PojoCaseStudyModel> item){
        return super.getPosition(item);
    }

    public AdapterCasestudyList(Context context, int layout, ArrayList<PojoCaseStudyModel> list_casestudies, int last_IndexOf_OriginalCasestudies){
        // The layout id only reaches ArrayAdapter; getView always inflates
        // list_contentunderchapter1 itself.
        super(context, layout);
        this.context = context;
        this.list_casestudies = list_casestudies;
        this.last_IndexOf_OriginalCasestudies = last_IndexOf_OriginalCasestudies;
    }

    @Override
    public int getCount() {
        // The row count is the size of list_casestudies, so the list must be non-null before the
        // ListView asks for rows.
        return list_casestudies.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        /*********** Holder Object **********/
        ViewHolder holder;
        final View v;
        // A null view means no row can be recycled, so a new one is inflated and its child lookups
        // are cached in a fresh holder.
        if(view == null){

            holder = new ViewHolder();
            LayoutInflater inflater =   LayoutInflater.from(context);
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the row; the ListView adds it.
            v = inflater.inflate(R.layout.list_contentunderchapter1, parent, false);

            holder.text_contentName = (TextView)v.findViewById(R.id.text_contentName);
            holder.text_contentlogo = (TextView)v.findViewById(R.id.text_contentlogo);
            holder.text_contentNumber = (TextView)v.findViewById(R.id.text_numbercontent);
            holder.text_header     = (TextView)v.findViewById(R.id.header_section);
            holder.btn_add = (Button)v.findViewById(R.id.button_add);
            holder.header_casestudy = (TextView)v.findViewById(R.id.header_casestudy);
            holder.text_percentagecomplete = (TextView)v.findViewById(R.id.text_percentagecomplete);
            holder.seperatorlebowlist= (View) v.findViewById(R.id.seperatorlebowlist);

            // Later calls that get this row back as a recycled view read the holder from the tag
            // and skip findViewById.
            v.setTag( holder );

        }else{

            holder = (ViewHolder) view.getTag();
            v = view;

        }

        // Only row 0 of type 1 shows header_casestudy and hides the add button; both are reset
        // first so a recycled row does not keep them.
        holder.header_casestudy.setVisibility(View.GONE);
        holder.btn_add.setVisibility(View.VISIBLE);
        if(position==0){

            if(list_casestudies.get(position).getCaseStudyTypeId()==1){
                holder.header_casestudy.setText(context.getResources().getString(R.string.casestudy_list));
                holder.header_casestudy.setVisibility(View.VISIBLE);
                holder.btn_add.setVisibility(View.GONE);
            }
        }
        // A type-1 row at index last_IndexOf_OriginalCasestudies - 1 also hides the add button;
        // text_header ends GONE on every row.
        if(list_casestudies.get(position).getCaseStudyTypeId()==1 && position==last_IndexOf_OriginalCasestudies-1){
            holder.text_header.setText(context.getResources().getString(R.string.casestudy_list));
            holder.text_header.setVisibility(View.GONE);
            holder.btn_add.setVisibility(View.GONE);
        }
        else{
            holder.text_header.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, so a recycled row never keeps the one from its
        // earlier position.
        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity when the context is not an
                // Activity.
                Intent i= new Intent(context,ActivityCaseStudyAddNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("From_Screen","CaseStudyAdd");
                context.startActivity(i);
            }
        });

        holder.text_contentName.setText(list_casestudies.get(position).getCaseStudyName());
        // Builds "<questions label> N  |  <answered label> M"; a study with 10 questions and 4
        // answered gives "<questions label> 10  |  <answered label> 4".
        holder.text_contentNumber.setText(context.getResources().getString(R.string.number_questions)+" "+list_casestudies.get(position).getNoOfQuestions()+"  |  "+context.getResources().getString(R.string.number_answer)+" "+list_casestudies.get(position).getAnswered());
        holder.text_percentagecomplete.setVisibility(View.GONE);
        holder.text_contentlogo.setBackgroundResource(R.drawable.box2);
        holder.text_contentlogo.setPadding(15, 15, 15, 15);
        holder.text_contentlogo.setTextColor(context.getResources().getColor(R.color.white));

        // Zero-pads the 1-based number to two digits: index 0 shows "01", index 8 shows "09",
        // index 9 shows "10".
        if (position<9){
            holder.text_contentlogo.setText("0"+(position+1));
        }else {
            holder.text_contentlogo.setText(""+(position+1));
        }
        return v;
    }

    /*********Display total Chapters*********/
    private void display_totalchapters(TextView text_number,int totalchapters){
        // Puts the chapter title string straight after the count, with no space: 3 gives "3"
        // followed by the title.
        if(totalchapters==1) {
            text_number.setText(totalchapters + context.getResources().getString(R.string.title_chapter));
        }
        else {
            text_number.setText(totalchapters + context.getResources().getString(R.string.title_chapter));
        }
    }

    /*****************Holding UI Components [ViewHolders] *****************/
    private class ViewHolder{

        TextView text_contentName, text_contentlogo, text_contentNumber;
        TextView text_header;
        TextView text_percentagecomplete;
        Button btn_add;
        TextView header_casestudy;
        View seperatorlebowlist;

    }
    /*****************End of ViewHolders  *****************/

}
