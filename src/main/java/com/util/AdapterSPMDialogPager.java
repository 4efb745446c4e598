/*
 * Builds one pager page per EnumSPMDialog constant, in declaration order, with each page's layout
 * taken from its constant. A single click handler moves the pager through the JumpToSlideDialog
 * callback: the back icon goes to page 0, and the two entries on page 0 go to pages 1 and 2.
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

public class AdapterSPMDialogPager extends PagerAdapter implements View.OnClickListener {
    private Context mContext;
    /**
     * These fields keep only the views of the page inflated most recently; click handling relies
     * on view ids, not on these references.
     */
    private ImageView ivBack;
    private JumpToSlideDialog jumpToSlideDialog;
    private TextView tvDefn, tvPolitical;

    public AdapterSPMDialogPager(Context mContext, JumpToSlideDialog jumpToSlideDialog) {
        this.mContext = mContext;
        this.jumpToSlideDialog = jumpToSlideDialog;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        // The page position is used as the enum ordinal, so the page order follows the order in
        // which the constants are declared.
        EnumSPMDialog customPagerEnum = EnumSPMDialog.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);

        ivBack = layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // Only the first page wires up the two links that jump to the other pages.
        if (position == 0) {
            tvDefn = layout.findViewById(R.id.tvDefn);
            tvPolitical = layout.findViewById(R.id.tvPolitical);
            tvDefn.setOnClickListener(this);
            tvPolitical.setOnClickListener(this);
        }
        // The inflated layout is itself the page key, which is why isViewFromObject compares by
        // identity.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // The key object is the page view, so it can be removed directly.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return EnumSPMDialog.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        EnumSPMDialog customPagerEnum = EnumSPMDialog.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here do nothing.
        switch (view.getId()) {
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

    public interface JumpToSlideDialog {
        void jumpToSlide(int position);
    }
}
