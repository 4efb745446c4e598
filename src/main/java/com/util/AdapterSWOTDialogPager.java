/*
 * Supplies the pages of a ViewPager from the constants of EnumSWOTDialog. Each constant gets one
 * inflated layout, in declaration order, and its page title comes from that constant's string
 * resource. Every page's back image, and the four text links found only on page 0, send their
 * clicks to the single onClick here. That handler asks the JumpToSlideDialog callback to show a
 * fixed slide, so page 0 works as a menu for pages 1 to 4 and the back image always returns to
 * page 0.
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

public class AdapterSWOTDialogPager extends PagerAdapter implements View.OnClickListener {

    private Context mContext;
    private JumpToSlideDialog jumpToSlideDialog;

    /**
     * Hold views from the most recently instantiated page. The four links are assigned only when
     * page 0 is built, and ivBack is overwritten by every page, so these fields do not track the
     * page on screen.
     */
    private TextView tvDefn,tvSWOTExample,tvStrengthsAndWeaknesses,tvOppAndThreats;
    private ImageView ivBack;

    public AdapterSWOTDialogPager(Context context,JumpToSlideDialog jumpToSlideDialog) {
        mContext = context;
        this.jumpToSlideDialog = jumpToSlideDialog;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup collection, int position) {
        EnumSWOTDialog modelObject = EnumSWOTDialog.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(modelObject.getLayoutResId(), collection, false);
        ivBack=layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // Only the first layout is searched for the menu links, so the other page layouts need not
        // contain those ids.
        if(position==0){
            tvDefn=layout.findViewById(R.id.tvDefn);
            tvSWOTExample=layout.findViewById(R.id.tvSWOTExample);
            tvStrengthsAndWeaknesses=layout.findViewById(R.id.tvStrengthsAndWeaknesses);
            tvOppAndThreats=layout.findViewById(R.id.tvOppAndThreats);
            tvDefn.setOnClickListener(this);
            tvSWOTExample.setOnClickListener(this);
            tvStrengthsAndWeaknesses.setOnClickListener(this);
            tvOppAndThreats.setOnClickListener(this);
        }

        // The pager expects instantiateItem to attach the view itself. destroyItem removes the
        // same object, and isViewFromObject relies on the returned key being that view.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return EnumSWOTDialog.values().length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        EnumSWOTDialog customPagerEnum = EnumSWOTDialog.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }

    @Override
    public void onClick(View v) {
        // The slide numbers are hard-coded and must match the order of EnumSWOTDialog. A click
        // from any other view id does nothing.
        switch (v.getId()){
            case R.id.ivBack:
                jumpToSlideDialog.jumpToSlide(0);
                break;
            case R.id.tvDefn:
                jumpToSlideDialog.jumpToSlide(1);
                break;
            case R.id.tvSWOTExample:
                jumpToSlideDialog.jumpToSlide(2);
                break;
            case R.id.tvStrengthsAndWeaknesses:
                jumpToSlideDialog.jumpToSlide(3);
                break;
            case R.id.tvOppAndThreats:
                jumpToSlideDialog.jumpToSlide(4);
                break;
        }
    }

    public interface JumpToSlideDialog{
        public void jumpToSlide(int position);
    }
}
