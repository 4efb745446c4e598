/*
 * Backs a list whose entries are underscore-separated strings, some marked as section headers by
 * their index in a sorted set. Entries are appended through addItem or addSectionHeaderItem, and
 * each call notifies the list to redraw. getView splits an entry into a name, a question count and
 * an answer count, and labels the row with its one-based position as two or more digits. It
 * highlights the row whose position was given to the constructor. Header indexes stay aligned with
 * mData only while entries are added through these two methods.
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

import java.util.ArrayList;
import java.util.TreeSet;

public class CustomAdapter extends BaseAdapter {

    private ArrayList<String> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Row to highlight, compared with raw adapter positions, which count header rows too.
     */
    int currentposition;

    /**
     * Indexes into mData of header entries; a TreeSet keeps them sorted so headSet can count those
     * below a position.
     */
    private TreeSet<Integer> sectionHeader = new TreeSet<>();

    private static final int TYPE_ITEM = 0;

    private static final int TYPE_SEPARATOR = 1;

    public CustomAdapter(Context context, int pos) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mContext = context;
        currentposition = pos;
    }

    public void addItem(final String item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * Converts an adapter position into an index that skips the headers before it: with headers at
     * 0 and 4, position 6 gives headSet(6) = {0, 4}, size 2, so the result is 4. headSet excludes
     * pos itself, so a header's own index is not subtracted.
     */
    public int getPosition(int pos)
    {
       return (pos-sectionHeader.headSet(pos).size());

    }

    public void addSectionHeaderItem(final String item) {
        mData.add(item);
        // Computed after the add, so size() - 1 is the index the new header just received.
        sectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }



    @Override
    public int getItemViewType(int position) {
        return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching TYPE_ITEM and TYPE_SEPARATOR, so the list hands a recycled view only
        // to a row of the same kind.
        return 2;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;


        int type = getItemViewType(position);
        final ViewHolder holder;
        // Views and styling are set up only when no recycled view exists; properties that vary by
        // row are set again below on every call.
        if (view == null) {

            holder = new ViewHolder();
            switch (type) {
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.layout_casestudy_sectionview, null);
                    holder.textView = (TextView) view.findViewById(R.id.header_section);
                    holder.textView_contentName = (TextView) view.findViewById(R.id.text_contentName);
                    holder.textView_question = (TextView) view.findViewById(R.id.text_numbercontent);
                    // Ordinary items hide sectionView, while separators use the same layout with
                    // that section left visible.
                    LinearLayout sectionView = (LinearLayout) view.findViewById(R.id.sectionView);
                    sectionView.setVisibility(View.GONE);
                    holder.text_percentagecomplete = (TextView) view.findViewById(R.id.text_percentagecomplete);
                    holder.text_percentagecomplete.setVisibility(View.GONE);
                    holder.text_logocounter = (TextView) view.findViewById(R.id.text_contentlogo);
                    holder.text_logocounter.setBackgroundResource(R.drawable.userpassrect);
                    holder.text_logocounter.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                    holder.text_logocounter.setPadding(15, 15, 15, 15);
                    break;
                case TYPE_SEPARATOR:
                    view = mInflater.inflate(R.layout.layout_casestudy_sectionview, null);
                    holder.textView = (TextView) view.findViewById(R.id.header_section);
                    holder.textView_contentName = (TextView) view.findViewById(R.id.text_contentName);
                    holder.textView_question = (TextView) view.findViewById(R.id.text_numbercontent);
                    holder.text_percentagecomplete = (TextView) view.findViewById(R.id.text_percentagecomplete);
                    holder.text_percentagecomplete.setVisibility(View.GONE);
                    holder.text_logocounter = (TextView) view.findViewById(R.id.text_contentlogo);
                    holder.text_logocounter.setBackgroundResource(R.drawable.userpassrect);
                    holder.text_logocounter.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                    holder.text_logocounter.setPadding(15, 15, 15, 15);
                    break;
            }

            view.setTag(holder);

        } else {
            // A recycled view already carries the holder that was stored as its tag when it was
            // created.
            holder = (ViewHolder)view.getTag();
        }

        // Entries containing the title_questions string need at least three parts. For example,
        // "A_12 q_3" gives the name "A", the first space-separated token of the second part, "12",
        // as the question count, and "3" as the answer count. Fewer parts throw
        // ArrayIndexOutOfBoundsException.
        if(mData.get(position).contains(mContext.getResources().getString(R.string.title_questions)))
        {
            String[] splitName=mData.get(position).split("_");
            holder.textView_contentName.setText(splitName[0]);
            String[] splitNumber=splitName[1].split(" ");

            holder.textView_question.setText(mContext.getResources().getString(R.string.number_questions)+ " "+splitNumber[0]+" | "+ mContext.getResources().getString(R.string.number_answer)+" "+splitName[2]);
            // Positions 0 to 8 get a leading zero: position 4 shows "05", while position 9 shows
            // "10".
            if(position<9)
            {
                holder.text_logocounter.setText("0"+(position+1));

            }
            else
            {
                holder.text_logocounter.setText(""+(position+1));
            }
        }
        else
        {
            // All other entries need four parts: header, name, question count and answer count.
            // For example, "H_N_5_2" shows H as the header, N as the name, 5 questions and 2
            // answers.
            String[] splitName=mData.get(position).split("_");
            holder.textView.setText(splitName[0]);
            holder.textView_contentName.setText(splitName[1]);
            holder.textView_question.setText(mContext.getResources().getString(R.string.number_questions)+ " "+splitName[2]+" | "+ mContext.getResources().getString(R.string.number_answer)+" "+splitName[3]);
            if(position<9)
            {
                holder.text_logocounter.setText("0"+(position+1));

            }
            else
            {
                holder.text_logocounter.setText(""+(position+1));
            }


        }
        // Both branches set the background and text color, because a recycled view may still carry
        // the highlight from another row.
        if(position==currentposition)
        {
            holder.text_logocounter.setBackgroundResource(R.drawable.box2);
            holder.text_logocounter.setTextColor(mContext.getResources().getColor(R.color.white));



        }
        else
        {
            holder.text_logocounter.setBackgroundResource(R.drawable.userpassrect);
            holder.text_logocounter.setTextColor(mContext.getResources().getColor(R.color.colorBlack));



        }
        // Padding is applied again after the background changes, since setting a background
        // drawable can replace the view's padding.
        holder.text_logocounter.setPadding(15,15,15,15);

        return view;
    }

    /**
     * Caches a row's child views on the row's tag, so recycled rows skip the findViewById calls.
     */
    public static class ViewHolder {
        public TextView textView;
        public TextView textView_question;
        public TextView text_percentagecomplete;
        public TextView text_logocounter;
        public TextView textView_contentName;
    }
}
