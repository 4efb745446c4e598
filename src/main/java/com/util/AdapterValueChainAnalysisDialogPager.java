/*
 * Builds ViewPager pages from the constants of EnumValueChainAnalysisDialog, one inflated layout
 * per constant in declaration order. Each page title comes from its constant's string resource.
 * Every page's back image, and the two links found on page 0, send clicks to onClick. That handler
 * asks JumpToSlideDialog for a fixed slide: back goes to 0, tvDefn to 1 and tvPolitical to 2.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dravonia.R;

public class AdapterValueChainAnalysisDialogPager extends PagerAdapter implements View.OnClickListener {

    private Context mContext;
    private JumpToSlideDialog jumpToSlideDialog;

    /**
     * Overwritten as pages are built, so they point at whichever page was instantiated last, not
     * at the page on screen. The links are always from page 0.
     */
    private TextView tvDefn,tvPolitical;
    private ImageView ivBack;

    public AdapterValueChainAnalysisDialogPager(Context context,JumpToSlideDialog jumpToSlideDialog) {
        mContext = context;
        this.jumpToSlideDialog = jumpToSlideDialog;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup collection, int position) {
        EnumValueChainAnalysisDialog modelObject = EnumValueChainAnalysisDialog.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without attaching, so the pager controls when the view joins the container
        // through the explicit addView below.
        ViewGroup layout = (ViewGroup) inflater.inflate(modelObject.getLayoutResId(), collection, false);
        ivBack=layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // Only the first page's layout is searched for tvDefn and tvPolitical.
        if(position==0){
            tvDefn=layout.findViewById(R.id.tvDefn);
            tvPolitical=layout.findViewById(R.id.tvPolitical);
            tvDefn.setOnClickListener(this);
            tvPolitical.setOnClickListener(this);
        }
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return EnumValueChainAnalysisDialog.values().length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        EnumValueChainAnalysisDialog customPagerEnum = EnumValueChainAnalysisDialog.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }

    @Override
    public void onClick(View v) {
        // Slide indices are fixed and rely on the enum's order. Any other view id is ignored.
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

    /**
     * jumpToSlide receives the index of the target page as laid out by this adapter.
     */
    public interface JumpToSlideDialog{
        public void jumpToSlide(int position);
    }
}
