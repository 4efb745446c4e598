/*
 * Renders either chapters or questions into the same row layout; listType picks which. The value
 * "chapterList" uses the chapter list from the first constructor, and any other value uses the
 * question list, current question number and click listener from the second. getCount and getView
 * both branch on listType, so it must match the constructor used, or the unset list is
 * dereferenced. Chapter rows grey out chapters above the given course level and highlight
 * current_Index. Question rows are coloured by answer status, highlight the row whose number
 * equals currentQNo and report taps on the name through ItemClickListener.
 */
package com.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravonia.R;

import java.util.ArrayList;

public class AdapterChapterStyleList extends ArrayAdapter<ArrayList<PojoChaptersList>> {
    Context context;
    int current_Index;
    int CourseLevel;
    String fontName = "Roboto-Regular.ttf";
    Typeface typeface;
    String listType;
    String currentQNo;
    ArrayList<PojoQuestions> pojoDisplayNewQuestionArrayList;
    ArrayList<PojoChaptersList> list_chapterlist;
    ItemClickListener itemClickListener;


    /**
     * Chapter mode: the question list, currentQNo and itemClickListener stay null.
     */
    public AdapterChapterStyleList(Context context,  int layout, ArrayList<PojoChaptersList> list_chapterlist, int current_Index, int courseLevel, String listType){
        super(context, layout);
        this.context = context;
        this.list_chapterlist = list_chapterlist;
        this.current_Index = current_Index;
        CourseLevel = courseLevel;
        // The font is loaded from assets once per adapter; createFromAsset throws if the asset is
        // not present.
        typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        this.listType = listType;
    }

    /**
     * Question mode: list_chapterlist stays null, so listType must not be "chapterList" here.
     */
    public AdapterChapterStyleList(Context context, ArrayList<PojoQuestions> pojoDisplayNewQuestionArrayList, int layout, int current_Index, int courseLevel, String listType, String currentQNo, ItemClickListener itemClickListener){
        super(context, layout);
        this.context = context;
        this.pojoDisplayNewQuestionArrayList = pojoDisplayNewQuestionArrayList;
        this.current_Index = current_Index;
        CourseLevel = courseLevel;
        typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        this.listType = listType;
        this.currentQNo = currentQNo;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Searches ArrayAdapter's internal store, not list_chapterlist or the question list.
     */
    public int getPosition(ArrayList<PojoChaptersList> item){
        return super.getPosition(item);
    }


    @Override
    public int getCount() {
        // A null listType throws here, and any value other than "chapterList" selects the question
        // list.
        if (listType.equals("chapterList")) {
            return list_chapterlist.size();
        }else {
            return pojoDisplayNewQuestionArrayList.size();
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        /*********** Holder Object **********/
        if (listType.equals("chapterList")) {
            ViewHolder holder;
            View v;
            if (view == null) {

                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                v = inflater.inflate(R.layout.list_chaptersundercourse, null);

                holder.text_chapterName = (TextView) v.findViewById(R.id.text_chapterName);
                holder.text_chapterIndex = (TextView) v.findViewById(R.id.text_chapterindex);
                holder.layout_chapterindexlayout = (LinearLayout)

                        v.findViewById(R.id.layout_chapterindexlayout);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                v = view;
            }
            holder.text_chapterName.setText(list_chapterlist.get(position).getAreaTitle());
            // A chapter at level 3 shown with CourseLevel 2 is greyed; at level 2 or below it gets
            // the default colours.
            if (list_chapterlist.get(position).getCourseLevel() > CourseLevel) {
                holder.text_chapterName.setTextColor(Color.LTGRAY);
                holder.text_chapterIndex.setTextColor(Color.LTGRAY);
            } else {
                holder.text_chapterName.setTextColor(ContextCompat.getColor(context, R.color.color_default));
                holder.text_chapterIndex.setTextColor(ContextCompat.getColor(context, R.color.color_xxsmall));
            }

            // Two-digit numbering from the position: index 0 shows "01", index 9 shows "10".
            if (position < 9) {
                holder.text_chapterIndex.setText("0" + (position + 1));
            } else {
                holder.text_chapterIndex.setText("" + (position + 1));
            }

            // This runs after the level colouring, so the index colour set here is the one that
            // shows on every chapter row.
            if (position == current_Index) {
                holder.text_chapterName.setTypeface(typeface, Typeface.BOLD);
                holder.layout_chapterindexlayout.setBackgroundResource(R.drawable.box2);
                holder.text_chapterIndex.setTextColor(Color.WHITE);
            } else {
                holder.text_chapterName.setTypeface(typeface, Typeface.NORMAL);
                holder.layout_chapterindexlayout.setBackgroundResource(R.drawable.userpassrect);
                holder.text_chapterIndex.setTextColor(ContextCompat.getColor(context, R.color.color_xxsmall));
            }
            return v;
        }else {
            ViewHolder holder;
            View v;
            if (view == null) {

                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                v = inflater.inflate(R.layout.list_chaptersundercourse, null);

                holder.text_chapterName = (TextView) v.findViewById(R.id.text_chapterName);
                holder.text_chapterIndex = (TextView) v.findViewById(R.id.text_chapterindex);
                holder.layout_chapterindexlayout = (LinearLayout)
                        v.findViewById(R.id.layout_chapterindexlayout);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                v = view;
            }
            // Question rows share the chapter layout and its holder, reusing the chapter-name and
            // index views.
            holder.text_chapterName.setText(pojoDisplayNewQuestionArrayList.get(position).getQuestion());
            // The index box shows the model's question number string, not the row position.
            holder.text_chapterIndex.setText(pojoDisplayNewQuestionArrayList.get(position).getQuestionNo());

            // Status "answered" gives a green filled box with white text; any other status gives a
            // blue-bordered box.
            if (pojoDisplayNewQuestionArrayList.get(position).getQuestionStatus().equals("answered")) {
                holder.layout_chapterindexlayout.setBackground(ContextCompat.getDrawable(context, R.drawable.userpassrect_green));
                holder.text_chapterIndex.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.layout_chapterindexlayout.setBackground(ContextCompat.getDrawable(context, R.drawable.userpassrect_border_blue));
                holder.text_chapterIndex.setTextColor(ContextCompat.getColor(context, R.color.color_text_default_blue));

            }

            // Checked last, so the current question's blue fill overrides the status styling;
            // currentQNo must be non-null.
            if (currentQNo.equals(pojoDisplayNewQuestionArrayList.get(position).getQuestionNo())){
                holder.layout_chapterindexlayout.setBackground(ContextCompat.getDrawable(context, R.drawable.userpassrect_blue));
                holder.text_chapterIndex.setTextColor(ContextCompat.getColor(context, R.color.white));
            }

            // Only the name text is clickable, and it reports the row position captured for this
            // bind.
            holder.text_chapterName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.currentPosition(position);
                }
            });

            return v;
        }
    }


    /**
     * Callback that receives the position of the tapped question row.
     */
    public interface ItemClickListener {
        void currentPosition(int position);
    }

    /*****************Holding UI Components [ViewHolders] *****************/
    private class ViewHolder{

        TextView text_chapterName,text_chapterIndex;
        LinearLayout layout_chapterindexlayout;
    }
    /*****************End of ViewHolders  *****************/
}
