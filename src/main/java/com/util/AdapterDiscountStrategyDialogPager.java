/*
 * Shows the pages of a dialog pager, one per EnumDiscountStrategyDialog constant, taking each
 * page's layout and title from the constant at that ordinal. Clicks on a page's back image, and on
 * two text views found only on the first page, all go to this adapter, which maps the view id to a
 * slide index and passes it to the JumpToSlideDialog callback. The page object returned by
 * instantiateItem is the inflated view itself, so destroyItem removes it directly and
 * isViewFromObject compares by identity.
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

public class AdapterDiscountStrategyDialogPager extends PagerAdapter implements View.OnClickListener {

    /**
     * Supplied by the owner of the pager to move it to the given page index.
     */
    public interface JumpToSlideDialog {
        void jumpToSlide(int slideNumber);
    }

    private Context mContext;
    private JumpToSlideDialog jumpToSlideDialog;

    private ImageView ivBack;
    private TextView tvDefn;
    private TextView tvPolitical;

    public AdapterDiscountStrategyDialogPager(Context context, JumpToSlideDialog jumpToSlideDialog) {
        mContext = context;
        this.jumpToSlideDialog = jumpToSlideDialog;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        EnumDiscountStrategyDialog enumDiscountStrategyDialog = EnumDiscountStrategyDialog.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(enumDiscountStrategyDialog.getLayoutResId(), collection, false);

        // These fields are reassigned for every page created, so they refer only to the most
        // recent page's views; onClick does not depend on them because it dispatches on the
        // clicked view's id.
        ivBack = (ImageView) layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);

        // Only the first page's layout is searched for the definition and political text views.
        if(position == 0) {
            tvDefn = (TextView) layout.findViewById(R.id.tvDefn);
            tvPolitical = (TextView) layout.findViewById(R.id.tvPolitical);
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

    /**
     * The count and titles come from EnumDiscountStrategyDialog, like the layouts in instantiateItem.
     */
    @Override
    public int getCount() {
        return EnumDiscountStrategyDialog.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        EnumDiscountStrategyDialog enumDiscountStrategyDialog = EnumDiscountStrategyDialog.values()[position];
        return mContext.getString(enumDiscountStrategyDialog.getTitleResId());
    }

    @Override
    public void onClick(View v) {
        // Back always returns to slide 0, while the two first-page links jump to slides 1 and 2;
        // any other id is ignored.
        int id = v.getId();
        if (id == R.id.ivBack) {
            jumpToSlideDialog.jumpToSlide(0);
        } else if (id == R.id.tvDefn) {
            jumpToSlideDialog.jumpToSlide(1);
        } else if (id == R.id.tvPolitical) {
            jumpToSlideDialog.jumpToSlide(2);
        }
    }
}
