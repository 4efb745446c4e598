/*
 * Pages through case-study questions in a ViewPager, one freshly inflated page per question. Each
 * page shows the 1-based question number, the question text rendered from HTML, the user's answer
 * and a nested pager of hints. instantiateItem adds the page to the container and returns that
 * same view as the page key. isViewFromObject compares that key by identity, and destroyItem
 * removes it.
 */
package com.util;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravonia.R;

import java.util.List;

public class AdapterCasestudyReview extends PagerAdapter {

    Context context;
    int layout;
    List<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel>list_questions;
    Boolean check_term;
    /**
     * This constructor leaves list_questions null, and getCount dereferences it.
     */
    public AdapterCasestudyReview(Context context){
        this.context= context;
    }

    public AdapterCasestudyReview(Context context,List<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel>list_questions){
        this.context = context;
        this.list_questions = list_questions;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return list_questions.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // The key returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return v==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bubbleman_review,null);
        TextView text_question=(TextView)view.findViewById(R.id.text_question);
        TextView num_question=(TextView)view.findViewById(R.id.num_question);
        ViewPager viewPager=(ViewPager)view.findViewById(R.id.pager);
        TextView text_useranswer=(TextView)view.findViewById(R.id.text_useranswer);

        // Html.fromHtml turns the question's markup into styled text; the customer's answer is set
        // as plain text.
        text_question.setText(Html.fromHtml(list_questions.get(position).getQuestionText()));
        text_useranswer.setText(list_questions.get(position).getCustomerAnswer());
        // Label, 1-based number, then a dot: position 0 gives "<label>1.".
        num_question.setText(context.getResources().getString(R.string.title_questions)+(position+1)+".");
        // Each page holds its own nested pager of hints for that question; a question without
        // hints has no hint list.
        if (list_questions.get(position).getHintsList() != null)
            viewPager.setAdapter(new AdapterCasestudyHints(context,list_questions.get(position).getHintsList(),1));
        // The pager expects instantiateItem to add its page to the container before returning it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
