/*
 * Builds ViewPager pages from the EnumCRMDialog constants. instantiateItem inflates the layout of
 * the constant at the page position, registers this adapter as click listener on the page's links,
 * and returns the inflated layout itself as the page key. onClick turns the clicked view's id into
 * a page index and passes it to the JumpToSlideDialog given at construction, so moving between
 * pages is left to the host. The view fields are shared by all pages and are reassigned each time
 * a page is inflated.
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

/**
 * Pager adapter for the CRM dialog. One page per EnumCRMDialog constant, in enum order. Page
 * 0 links to page 1 through tvDefn and to page 2 through tvPolitical, and ivBack returns to page 0.
 */
public class AdapterCRMDialogPager extends PagerAdapter implements View.OnClickListener {

    private Context mContext;
    private JumpToSlideDialog jumpToSlideDialog;

    /**
     * Each inflation overwrites these: ivBack holds the button of the latest inflated page, and
     * the two links hold those of the latest page 0.
     */
    private ImageView ivBack;
    private TextView tvDefn;
    private TextView tvPolitical;

    public AdapterCRMDialogPager(Context context, JumpToSlideDialog jumpToSlideDialog) {
        mContext = context;
        this.jumpToSlideDialog = jumpToSlideDialog;
    }
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        // The pager asks only for positions 0 to getCount() - 1, so this index stays inside
        // values(); page 2 maps to DIALOGLAYOUT2.
        EnumCRMDialog customPagerEnum = EnumCRMDialog.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because addView below attaches the page, so it is not added twice.
        ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);
        ivBack = (ImageView)layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);

        // Only the page 0 layout holds tvDefn and tvPolitical.
        if(position == 0){
            tvDefn = layout.findViewById(R.id.tvDefn);
            tvPolitical = layout.findViewById(R.id.tvPolitical);
            tvDefn.setOnClickListener(this);
            tvPolitical.setOnClickListener(this);
        }

        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return EnumCRMDialog.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity test works because instantiateItem returns the page's root view as its
        // key.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        EnumCRMDialog customPagerEnum = EnumCRMDialog.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }
    @Override
    public void onClick(View view) {

        // Clicks on views with any other id do nothing.
        switch (view.getId()){

            case R.id.ivBack:{
                jumpToSlideDialog.jumpToSlide(0);
                break;
            }
            case R.id.tvDefn:{
                jumpToSlideDialog.jumpToSlide(1);
                break;
            }
            case R.id.tvPolitical:{
                jumpToSlideDialog.jumpToSlide(2);
                break;
            }
        }
    }



    /**
     * Implemented by the host dialog. slidetoShow is a page index in EnumCRMDialog order.
     */
    public interface JumpToSlideDialog{

        public void jumpToSlide(int slidetoShow);

    }


}
