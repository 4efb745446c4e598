/*
 * Supplies ViewPager pages for a dialog, one per EnumPAMDialog constant in declaration order, with
 * each page's layout and title taken from that constant. Clicks on every page's ivBack, and on
 * tvDefn and tvPolitical on page 0, go to onClick. onClick converts each click to a slide number
 * and passes it to the JumpToSlideDialog callback, which the host implements to move the pager.
 * Page 0 is the menu page: it links to pages 1 and 2, and the back image on any page returns to
 * it.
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

public class AdapterPAMDialogPager extends PagerAdapter implements View.OnClickListener {
    private Context mContext;
    private TextView tvDefn,tvPolitical;
    private ImageView ivBack;
    private JumpToSlideDialog jumpToSlideDialog;

    public AdapterPAMDialogPager(Context context, JumpToSlideDialog jumpToSlideDialog) {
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
        // The position indexes values(), so enum order is page order, and the count comes from the
        // same enum.
        EnumPAMDialog customPagerEnum = EnumPAMDialog.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);

        // Every page layout must contain ivBack. The field is overwritten by each page created, so
        // it keeps only the latest one.
        ivBack = layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // Only the first page has the two links to other slides.
        if(position == 0){
            this.tvDefn= layout.findViewById(R.id.tvDefn);
            this.tvPolitical= layout.findViewById(R.id.tvPolitical);
            tvDefn.setOnClickListener(this);
            tvPolitical.setOnClickListener(this);
        }
        // The view is added to the pager and returned as its own key, which is why
        // isViewFromObject compares by identity.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return EnumPAMDialog.values().length;
    }




    @Override
    public CharSequence getPageTitle(int position) {
        EnumPAMDialog customPagerEnum = EnumPAMDialog.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }
    @Override
    public void onClick(View v) {
        // ivBack goes to slide 0, tvDefn to 1 and tvPolitical to 2, so the enum must keep those
        // pages at indices 1 and 2.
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
        // A view matches a key only when it is the same object returned by instantiateItem.
        return view == o;
    }
}
