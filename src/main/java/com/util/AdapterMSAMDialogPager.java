/*
 * Supplies ViewPager pages for a dialog, one per EnumMSAMDialog constant in declaration order,
 * taking each page's layout and title from the constant. Clicks on every page's ivBack, and on
 * tvDefn and tvMSAMExample on page 0, go to onClick. onClick turns each click into a slide number
 * and passes it to the JumpToSlideDialog callback, which the host implements to move the pager.
 * Page 0 therefore works as a menu that links to pages 1 and 2, and the back image on any page
 * returns to it.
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

public class AdapterMSAMDialogPager extends PagerAdapter implements View.OnClickListener {
    private Context mContext;
    private TextView tvDefn,tvMSAMExample;
    private ImageView ivBack;
    private JumpToSlideDialog jumpToSlideDialog;

    public AdapterMSAMDialogPager(Context context, JumpToSlideDialog jumpToSlideDialog) {
        mContext = context;
        this.jumpToSlideDialog = jumpToSlideDialog;
    }
    /**
     * Implemented by the host so that the adapter can ask it to switch pages.
     */
    public interface JumpToSlideDialog{
        void jumpToSlide(int slideNum);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The position indexes the enum's values(), so enum order is page order.
        EnumMSAMDialog customPagerEnum = EnumMSAMDialog.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);
        // Every page layout must contain ivBack. The field is overwritten by each page created, so
        // it only holds the most recent one.
        ivBack = layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // Only the first page carries the links to the definition and example pages.
        if(position == 0){
            this.tvDefn= layout.findViewById(R.id.tvDefn);
            this.tvMSAMExample= layout.findViewById(R.id.tvMSAMExample);
            tvDefn.setOnClickListener(this);
            tvMSAMExample.setOnClickListener(this);
        }
        // The inflated view is both added to the pager and returned as the page's key, which is
        // why isViewFromObject compares by identity.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return EnumMSAMDialog.values().length;
    }




    @Override
    public CharSequence getPageTitle(int position) {
        EnumMSAMDialog customPagerEnum = EnumMSAMDialog.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }
    @Override
    public void onClick(View v) {
        // ivBack goes to slide 0, tvDefn to 1 and tvMSAMExample to 2, so the enum must keep those
        // pages at indices 1 and 2.
        switch (v.getId()){
            case R.id.ivBack:
                jumpToSlideDialog.jumpToSlide(0);
                break;
            case R.id.tvDefn:
                jumpToSlideDialog.jumpToSlide(1);
                break;
            case R.id.tvMSAMExample:
                jumpToSlideDialog.jumpToSlide(2);
                break;
        }
    }
    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page belongs to a key only when they are the same object, because instantiateItem
        // returns the view itself.
        return view == o;
    }
}
