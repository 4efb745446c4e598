/*
 * Serves the pages of a dialog ViewPager, one for each constant of EnumBCGMatrixDialog in
 * declaration order; each page is inflated from the constant's layout and titled with its string
 * resource. Taps are sent back to the host through JumpToSlideDialog. The back image on every page
 * asks for slide 0, and on page 0 the definition and example texts ask for slides 1 and 2. Because
 * page indexes follow the order of values(), reordering the constants changes which page each jump
 * lands on.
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

public class AdapterBCGMatrixDialogPager extends PagerAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * These view fields hold only the most recently instantiated page's views; each
     * instantiateItem call overwrites them.
     */
    private ImageView ivBack;
    private TextView tvDefn, tvBCGExample;
    private JumpToSlideDialog jumpToSlideDialog;

    public AdapterBCGMatrixDialogPager(Context context, JumpToSlideDialog jumpToSlideDialog) {
        mContext = context;
        this.jumpToSlideDialog = jumpToSlideDialog;
    }


    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The position must lie between 0 and getCount() - 1, or the array index throws.
        EnumBCGMatrixDialog customPagerEnum = EnumBCGMatrixDialog.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing false keeps the parent's layout params without attaching; the page is added
        // explicitly below.
        ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);
        // Every page layout must contain R.id.ivBack, because its listener is set without a null
        // check.
        ivBack = layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // Only page 0 wires up the two text links that lead to slides 1 and 2.
        if (position == 0) {
            tvDefn = layout.findViewById(R.id.tvDefn);
            tvBCGExample = layout.findViewById(R.id.tvBCGExample);
            tvDefn.setOnClickListener(this);
            tvBCGExample.setOnClickListener(this);
        }
        collection.addView(layout);
        // The layout itself is the page key that isViewFromObject compares by identity.
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return EnumBCGMatrixDialog.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        EnumBCGMatrixDialog customPagerEnum = EnumBCGMatrixDialog.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void onClick(View view) {
        // Views with any other id are ignored.
        switch (view.getId()) {
            case R.id.ivBack:
                jumpToSlideDialog.jumpToSlide(0);
                break;
            case R.id.tvDefn:
                jumpToSlideDialog.jumpToSlide(1);
                break;
            case R.id.tvBCGExample:
                jumpToSlideDialog.jumpToSlide(2);
                break;
        }
    }

    /**
     * Implemented by the host so the adapter can move the pager to a given index.
     */
    public interface JumpToSlideDialog {
        public void jumpToSlide(int slideNo);
    }

}
