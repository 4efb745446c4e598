/*
 * Pages the hints of a case-study question in a ViewPager, one page per hint, rendering each
 * hint's text as HTML. A layout value of 2 uses the numbered hint layout, where the heading and
 * text appear after a 1500 ms delay; any other value uses a plain layout that shows the text at
 * once. getCount and instantiateItem read list_hints, which only the three-argument constructor
 * sets. Each page view is added to the container and used as its own key for isViewFromObject and
 * destroyItem.
 */
package com.util;

import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dravonia.R;

import java.util.List;

public class AdapterCasestudyHints extends PagerAdapter {

    Context context;
    Boolean check_term;
    List<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel.CaseStudyHintModel> list_hints;
    /**
     * 2 selects the delayed, numbered hint layout; every other value selects the plain layout.
     */
    int layout;

    public AdapterCasestudyHints(Context context) {
        this.context= context;
    }

    public AdapterCasestudyHints(Context context, List<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel.CaseStudyHintModel> list_hints, int layout) {
        this.context = context;
        this.list_hints = list_hints;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // One page per hint; an empty list gives a pager with no pages.
        return list_hints.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int pos) {
        View view;
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        final TextView text_hint;
        if(layout==2) {
            // Inflated without a parent; addView below attaches it to the pager.
            view = layoutInflater.inflate(R.layout.layout_hint, null);
            final TextView text_hintnumber = (TextView) view.findViewById(R.id.hintnumber);
            text_hint = (TextView) view.findViewById(R.id.text_hint);
            // Both runnables run on the UI thread after the same 1500 ms delay. The heading is the
            // hint resource text followed by the 1-based number, so pos 0 shows the text followed
            // by 1.
            text_hintnumber.postDelayed(new Runnable() {
                @Override
                public void run() {
                    text_hintnumber.setVisibility(View.VISIBLE);
                    text_hintnumber.setText(context.getResources().getString(R.string.text_hint) + (pos + 1));
                }
            }, 1500);
            text_hint.postDelayed(new Runnable() {
                @Override
                public void run() {
                    text_hint.setVisibility(View.VISIBLE);
                    text_hint.setText(Html.fromHtml(list_hints.get(pos).HintText));
                }
            }, 1500);
        }
        else
        {
            view=layoutInflater.inflate(R.layout.layout_simpleview,null);
            text_hint= (TextView) view.findViewById(R.id.text_hint);
            // The plain layout sets the text at once, with no delay or number.
            text_hint.setText(Html.fromHtml(list_hints.get(pos).HintText));

        }
        // Asks the parent not to intercept touches, and ScrollingMovementMethod lets the TextView
        // scroll a hint that is taller than its height.
        text_hint.getParent().requestDisallowInterceptTouchEvent(true);
        text_hint.setMovementMethod(new ScrollingMovementMethod());
        container.addView(view);
        // The returned view is the page key, compared by identity in isViewFromObject and removed
        // in destroyItem.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

}
