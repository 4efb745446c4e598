/*
 * Fills a dialog ViewPager with one page for each EnumCCBSDialog constant, in declaration order,
 * using each constant's layout and title resources. A click on the back image of any page calls
 * the host's JumpToSlideDialog with 0, and on page 0 the definition and tvPolitical texts call it
 * with 1 and 2. The page count is the number of constants, so the slide numbers in onClick assume
 * at least three pages.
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

public class AdapterCCBSDialogPager extends PagerAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * These fields are overwritten on every instantiateItem call and refer only to the latest
     * page.
     */
    private ImageView ivBack;
    private TextView tvDefn, tvPolitical;
    private JumpToSlideDialog jumpToSlideDialog;

    public AdapterCCBSDialogPager(Context context, JumpToSlideDialog jumpToSlideDialog) {
        mContext = context;
        this.jumpToSlideDialog = jumpToSlideDialog;
    }


    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The position has to be below getCount(), or values() indexing throws.
        EnumCCBSDialog customPagerEnum = EnumCCBSDialog.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The page is inflated without attaching to the pager; it is added to the pager further
        // down.
        ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);
        // Each page's layout must define R.id.ivBack, because no null check guards this listener.
        ivBack = layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // The links to slides 1 and 2 are only looked up on page 0.
        if (position == 0) {
            tvDefn = layout.findViewById(R.id.tvDefn);
            tvPolitical = layout.findViewById(R.id.tvPolitical);
            tvDefn.setOnClickListener(this);
            tvPolitical.setOnClickListener(this);
        }
        collection.addView(layout);
        // The view is its own page key; isViewFromObject checks it by identity.
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return EnumCCBSDialog.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        EnumCCBSDialog customPagerEnum = EnumCCBSDialog.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other id do nothing.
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

    /**
     * The host implements this so the adapter can jump the pager to a slide index.
     */
    public interface JumpToSlideDialog {
        public void jumpToSlide(int slideNo);
    }

}
