/*
 * Supplies ViewPager pages for a dialog, inflating each page from the layout of the
 * EnumMarketAnalysisDialog constant at that position. Clicks on every page's ivBack, and on tvDefn
 * and tvPolitical on page 0, are handled by onClick. onClick maps each one to a slide number and
 * hands it to the JumpToSlideDialog callback, which the host uses to move the pager. Page 0
 * therefore acts as a menu linking to pages 1 and 2, and the back image returns to it.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dravonia.R;

public class AdapterMarketAnalysisDialogPager extends PagerAdapter implements View.OnClickListener {
    private Context mContext;
    private TextView tvDefn,tvPolitical;
    private ImageView ivBack;
    private JumpToSlideDialog jumpToSlideDialog;

    public AdapterMarketAnalysisDialogPager(Context context, JumpToSlideDialog jumpToSlideDialog) {
        mContext = context;

        this.jumpToSlideDialog = jumpToSlideDialog;
    }
    /**
     * Implemented by the host so that the adapter can request a page change.
     */
    public interface JumpToSlideDialog{
        void jumpToSlide(int slideNum);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The position indexes values(), so declaration order in the enum decides which layout
        // each page gets.
        EnumMarketAnalysisDialog customPagerEnum = EnumMarketAnalysisDialog.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);

        // Every page layout must contain ivBack. The field keeps only the most recently created
        // page's view.
        ivBack = layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // Only the first page holds the links to the other slides.
        if(position == 0){
            this.tvDefn= layout.findViewById(R.id.tvDefn);
            this.tvPolitical= layout.findViewById(R.id.tvPolitical);
            tvDefn.setOnClickListener(this);
            tvPolitical.setOnClickListener(this);
        }

        // The inflated view is added to the pager and also returned as the page key, which
        // isViewFromObject relies on.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return EnumMarketAnalysisDialog.values().length;
    }




    @Override
    public CharSequence getPageTitle(int position) {
        EnumMarketAnalysisDialog customPagerEnum = EnumMarketAnalysisDialog.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }
    @Override
    public void onClick(View v) {
        // ivBack goes to slide 0, tvDefn to 1 and tvPolitical to 2, so those pages must sit at
        // indices 1 and 2.
        switch (v.getId()){
            case R.id.ivBack:
                jumpToSlideDialog.jumpToSlide(0);
                break;
            case R.id.tvDefn:
                jumpToSlideDialog.jumpToSlide(1);
                break;
            case R.id.tvPolitical:
                jumpToSlideDialog.jumpToSlide(2);
                break;
        }
    }
    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity check, because the key returned by instantiateItem is the page view itself.
        return view == o;
    }
}
