/*
 * Backs a dialog ViewPager with one page for each EnumBehavioralSegmentationDialog constant,
 * inflating each page from that constant's layout resource and taking its title from the
 * constant's string resource. All navigation goes through the host's JumpToSlideDialog. Tapping
 * the back image on any page requests slide 0, and on the first page the definition and the
 * tvPolitical text request slides 1 and 2. Page indexes follow the enum's declaration order, so
 * adding or reordering constants shifts the jump targets.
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

public class AdapterBehavioralSegmentationDialogPager extends PagerAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * Only the last page built is referenced here, because each instantiateItem call reassigns
     * these fields.
     */
    private ImageView ivBack;
    private TextView tvDefn, tvPolitical;
    private JumpToSlideDialog jumpToSlideDialog;

    public AdapterBehavioralSegmentationDialogPager(Context context, JumpToSlideDialog jumpToSlideDialog) {
        mContext = context;
        this.jumpToSlideDialog = jumpToSlideDialog;
    }


    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // Valid positions run from 0 to getCount() - 1; anything else throws from the array
        // access.
        EnumBehavioralSegmentationDialog customPagerEnum = EnumBehavioralSegmentationDialog.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The page is inflated against the pager for its layout params but not attached; addView
        // below attaches it.
        ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);
        // Each page layout needs an R.id.ivBack view, because the listener is set on it
        // unconditionally.
        ivBack = layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // The two links exist only on the first page, so the lookup happens only there.
        if (position == 0) {
            tvDefn = layout.findViewById(R.id.tvDefn);
            tvPolitical = layout.findViewById(R.id.tvPolitical);
            tvDefn.setOnClickListener(this);
            tvPolitical.setOnClickListener(this);
        }
        collection.addView(layout);
        // The returned layout is the object that isViewFromObject matches by reference.
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return EnumBehavioralSegmentationDialog.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        EnumBehavioralSegmentationDialog customPagerEnum = EnumBehavioralSegmentationDialog.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void onClick(View view) {
        // Unmatched ids fall through with no jump.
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
     * Callback the host implements to switch the pager to the requested slide.
     */
    public interface JumpToSlideDialog {
        public void jumpToSlide(int slideNo);
    }

}
