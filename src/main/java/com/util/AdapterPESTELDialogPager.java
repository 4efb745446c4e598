/*
 * Builds the pages of a ViewPager from the constants of EnumPESTELDialog, inflating one layout per
 * position and returning that view as its own page key. The adapter is also the click listener for
 * every page it builds, and it turns clicks into slide indexes handed to the JumpToSlideDialog
 * given at construction, so the host decides how the pager moves. Page 0 wires two extra text
 * links, while page 2 is filled in code with six colored, labelled sections that each get one
 * bulleted example line. The view fields are reassigned on each instantiateItem call, so they
 * refer to the most recently built page.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dravonia.R;
import com.dravonia.Utils;

/**
 * Serves both as the pager's page source and as the single click listener for views on those
 * pages.
 */
public class AdapterPESTELDialogPager extends PagerAdapter implements View.OnClickListener {

    /**
     * Used for inflating, for color and string resources, and for creating the example TextViews.
     */
    private Context mContext;
    /**
     * Receives slide indexes from onClick; it is called there without a null check, so it must be
     * non-null.
     */
    private JumpToSlideDialog jumpToSlideDialog;

    /**
     * Every page has its own back button and this field is overwritten on each build, so only the
     * latest page's buttons stay referenced.
     */
    private ImageView ivBack;
    private TextView tvDefn;
    private TextView tvPolitical;

    /**
     * The six groups below hold the views of the six included sections on page 2; they are
     * assigned only when that page is built and are null before then.
     */
    View incPolitical;
    TextView tvPoliticalLabelInitial;
    TextView tvPoliticalLabelDesc;
    RelativeLayout rlPestelLabelPolitical;
    RelativeLayout rlEnteredDisplayBackgroundPolitical;
    LinearLayout llPoliticalEnteredItems;

    View incEconomic;
    TextView tvEconomicLabelInitial;
    TextView tvEconomicLabelDesc;
    RelativeLayout rlPestelLabelEconomic;
    RelativeLayout rlEnteredDisplayBackgroundEconomic;
    LinearLayout llEconomicEnteredItems;

    View incSocial;
    TextView tvSocialLabelInitial;
    TextView tvSocialLabelDesc;
    RelativeLayout rlPestelLabelSocial;
    RelativeLayout rlEnteredDisplayBackgroundSocial;
    LinearLayout llSocialEnteredItems;

    View incTechnological;
    TextView tvTechnologicalLabelInitial;
    TextView tvTechnologicalLabelDesc;
    RelativeLayout rlPestelLabelTechnological;
    RelativeLayout rlEnteredDisplayBackgroundTechnological;
    LinearLayout llTechnologicalEnteredItems;

    View incEnvironmental;
    TextView tvEnvironmentalLabelInitial;
    TextView tvEnvironmentalLabelDesc;
    RelativeLayout rlPestelLabelEnvironmental;
    RelativeLayout rlEnteredDisplayBackgroundEnvironmental;
    LinearLayout llEnvironmentalEnteredItems;

    View incLegal;
    TextView tvLegalLabelInitial;
    TextView tvLegalLabelDesc;
    RelativeLayout rlPestelLabelLegal;
    RelativeLayout rlEnteredDisplayBackgroundLegal;
    LinearLayout llLegalEnteredItems;

    /**
     * Neither argument is checked here; both are used later by instantiateItem, getPageTitle and
     * onClick.
     */
    public AdapterPESTELDialogPager(Context context, JumpToSlideDialog jumpToSlideDialog) {
        mContext = context;
        this.jumpToSlideDialog = jumpToSlideDialog;
    }
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        // The position indexes the enum's declaration order, so page order follows that order;
        // ViewPager only asks for positions below getCount, which keeps the index in range.
        EnumPESTELDialog customPagerEnum = EnumPESTELDialog.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false, so the container only supplies layout params here; the view is
        // attached explicitly with addView before returning.
        ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);
        // Every page layout must contain an ivBack view, because the listener is set on the lookup
        // result without a check.
        ivBack = (ImageView)layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);

        // Page 0 works as a menu: tvDefn leads to page 1 and tvPolitical to page 2 through
        // onClick.
        if(position == 0){
            tvDefn = layout.findViewById(R.id.tvDefn);
            tvPolitical = layout.findViewById(R.id.tvPolitical);
            tvDefn.setOnClickListener(this);
            tvPolitical.setOnClickListener(this);
        }
        else if(position == 2){

            // Page 2 includes the same section layout six times, so the children of each section
            // share the same ids.
            incPolitical = layout.findViewById(R.id.incPolitical);
            incEconomic = layout.findViewById(R.id.incEconomic);
            incSocial = layout.findViewById(R.id.incSocial);
            incTechnological = layout.findViewById(R.id.incTechnological);
            incEnvironmental = layout.findViewById(R.id.incEnvironmental);
            incLegal = layout.findViewById(R.id.incLegal);

            // Lookups are scoped to each include root. A search from layout would return the first
            // matching child, the Political one, for all six sections.
            llPoliticalEnteredItems = incPolitical.findViewById(R.id.llEnteredPestelItems);
            rlPestelLabelPolitical = incPolitical.findViewById(R.id.rlPestelLabel);
            rlEnteredDisplayBackgroundPolitical = incPolitical.findViewById(R.id.rlEnteredDisplayBackground);
            tvPoliticalLabelInitial = incPolitical.findViewById(R.id.tvPestelLabelInitial);
            tvPoliticalLabelDesc = incPolitical.findViewById(R.id.tvPestelLabelDesc);

            llEconomicEnteredItems  = incEconomic.findViewById(R.id.llEnteredPestelItems);
            rlPestelLabelEconomic = incEconomic.findViewById(R.id.rlPestelLabel);
            rlEnteredDisplayBackgroundEconomic = incEconomic.findViewById(R.id.rlEnteredDisplayBackground);
            tvEconomicLabelInitial = incEconomic.findViewById(R.id.tvPestelLabelInitial);
            tvEconomicLabelDesc = incEconomic.findViewById(R.id.tvPestelLabelDesc);

            llSocialEnteredItems = incSocial.findViewById(R.id.llEnteredPestelItems);
            rlPestelLabelSocial = incSocial.findViewById(R.id.rlPestelLabel);
            rlEnteredDisplayBackgroundSocial = incSocial.findViewById(R.id.rlEnteredDisplayBackground);
            tvSocialLabelInitial = incSocial.findViewById(R.id.tvPestelLabelInitial);
            tvSocialLabelDesc = incSocial.findViewById(R.id.tvPestelLabelDesc);

            llTechnologicalEnteredItems = incTechnological.findViewById(R.id.llEnteredPestelItems);
            rlPestelLabelTechnological = incTechnological.findViewById(R.id.rlPestelLabel);
            rlEnteredDisplayBackgroundTechnological = incTechnological.findViewById(R.id.rlEnteredDisplayBackground);
            tvTechnologicalLabelInitial = incTechnological.findViewById(R.id.tvPestelLabelInitial);
            tvTechnologicalLabelDesc = incTechnological.findViewById(R.id.tvPestelLabelDesc);

            llEnvironmentalEnteredItems = incEnvironmental.findViewById(R.id.llEnteredPestelItems);
            rlPestelLabelEnvironmental = incEnvironmental.findViewById(R.id.rlPestelLabel);
            rlEnteredDisplayBackgroundEnvironmental = incEnvironmental.findViewById(R.id.rlEnteredDisplayBackground);
            tvEnvironmentalLabelInitial = incEnvironmental.findViewById(R.id.tvPestelLabelInitial);
            tvEnvironmentalLabelDesc = incEnvironmental.findViewById(R.id.tvPestelLabelDesc);

            llLegalEnteredItems = incLegal.findViewById(R.id.llEnteredPestelItems);
            rlPestelLabelLegal = incLegal.findViewById(R.id.rlPestelLabel);
            rlEnteredDisplayBackgroundLegal = incLegal.findViewById(R.id.rlEnteredDisplayBackground);
            tvLegalLabelInitial = incLegal.findViewById(R.id.tvPestelLabelInitial);
            tvLegalLabelDesc = incLegal.findViewById(R.id.tvPestelLabelDesc);

            // The sections differ only in their two background colors and their label texts, which
            // are set here after lookup.
            rlPestelLabelPolitical.setBackgroundColor(mContext.getResources().getColor(R.color.political_label));
            rlEnteredDisplayBackgroundPolitical.setBackgroundColor(mContext.getResources().getColor(R.color.political_entered_display));
            tvPoliticalLabelInitial.setText("P");
            tvPoliticalLabelDesc.setText("POLITICAL");

            rlPestelLabelEconomic.setBackgroundColor(mContext.getResources().getColor(R.color.economic_label));
            rlEnteredDisplayBackgroundEconomic.setBackgroundColor(mContext.getResources().getColor(R.color.economic_entered_display));
            tvEconomicLabelInitial.setText("E");
            tvEconomicLabelDesc.setText("ECONOMIC");

            rlPestelLabelSocial.setBackgroundColor(mContext.getResources().getColor(R.color.social_label));
            rlEnteredDisplayBackgroundSocial.setBackgroundColor(mContext.getResources().getColor(R.color.social_entered_display));
            tvSocialLabelInitial.setText("S");
            tvSocialLabelDesc.setText("SOCIAL");

            rlPestelLabelTechnological.setBackgroundColor(mContext.getResources().getColor(R.color.technological_label));
            rlEnteredDisplayBackgroundTechnological.setBackgroundColor(mContext.getResources().getColor(R.color.technological_entered_display));
            tvTechnologicalLabelInitial.setText("T");
            tvTechnologicalLabelDesc.setText("TECHNOLOGICAL");

            rlPestelLabelEnvironmental.setBackgroundColor(mContext.getResources().getColor(R.color.environmental_label));
            rlEnteredDisplayBackgroundEnvironmental.setBackgroundColor(mContext.getResources().getColor(R.color.environmental_entered_display));
            tvEnvironmentalLabelInitial.setText("E");
            tvEnvironmentalLabelDesc.setText("ENVIRONMENTAL");

            rlPestelLabelLegal.setBackgroundColor(mContext.getResources().getColor(R.color.legal_label));
            rlEnteredDisplayBackgroundLegal.setBackgroundColor(mContext.getResources().getColor(R.color.legal_entered_display));
            tvLegalLabelInitial.setText("L");
            tvLegalLabelDesc.setText("LEGAL");

            // One example row per section is created in code. Page 2 is inflated afresh on every
            // instantiateItem call, so each row is added once per inflated page and never stacks
            // on an existing one.
            TextView tvPoliticalExample = new TextView(mContext);
            tvPoliticalExample.setText(Utils.makeBulletText("Government incentives for industrial development in certain regions could impact decisions related to the location of a new factory."));
            tvPoliticalExample.setTextColor(mContext.getResources().getColor(R.color.black_webinar));
            // The one-argument setTextSize takes scaled pixels, so 14 follows the user's font
            // scale setting.
            tvPoliticalExample.setTextSize(14);
            llPoliticalEnteredItems.addView(tvPoliticalExample);

            TextView tvEconomicExample = new TextView(mContext);
            tvEconomicExample.setText(Utils.makeBulletText("Interest rates for borrowing could impact funding and investment decisions."));
            tvEconomicExample.setTextColor(mContext.getResources().getColor(R.color.black_webinar));
            tvEconomicExample.setTextSize(14);
            llEconomicEnteredItems.addView(tvEconomicExample);

            TextView tvSocialExample = new TextView(mContext);
            tvSocialExample.setText(Utils.makeBulletText("An aging population should create a growing market for products targeting senior citizens."));
            tvSocialExample.setTextColor(mContext.getResources().getColor(R.color.black_webinar));
            tvSocialExample.setTextSize(14);
            llSocialEnteredItems.addView(tvSocialExample);

            TextView tvTechnologicalExample = new TextView(mContext);
            tvTechnologicalExample.setText(Utils.makeBulletText("Introduction of 5G could fuel growth of technological innovations requiring high speed internet connectivity."));
            tvTechnologicalExample.setTextColor(mContext.getResources().getColor(R.color.black_webinar));
            tvTechnologicalExample.setTextSize(14);
            llTechnologicalEnteredItems.addView(tvTechnologicalExample);

            TextView tvEnvironmentalExample = new TextView(mContext);
            tvEnvironmentalExample.setText(Utils.makeBulletText("Changing regulations for environmental compliance could impact the building of new manufacturing units."));
            tvEnvironmentalExample.setTextColor(mContext.getResources().getColor(R.color.black_webinar));
            tvEnvironmentalExample.setTextSize(14);
            llEnvironmentalEnteredItems.addView(tvEnvironmentalExample);

            TextView tvLegalExample = new TextView(mContext);
            tvLegalExample.setText(Utils.makeBulletText("Laws related to foreign direct investment (FDI) could dictate investment in a company."));
            tvLegalExample.setTextColor(mContext.getResources().getColor(R.color.black_webinar));
            tvLegalExample.setTextSize(14);
            llLegalEnteredItems.addView(tvLegalExample);
        }


        // The container holds the page until destroyItem removes it, and the returned view doubles
        // as the page key.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // Removes the same view that instantiateItem returned, so a page that is built again later
        // is re-inflated from scratch.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        // The page count follows the enum, so adding a constant adds a page, and its layout then
        // needs an ivBack view.
        return EnumPESTELDialog.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Resolves the title string resource from the same constant that chose the page layout.
        EnumPESTELDialog customPagerEnum = EnumPESTELDialog.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }
    @Override
    public void onClick(View view) {

        // One listener serves every page. Back returns to page 0, tvDefn goes to 1 and tvPolitical
        // to 2, and any other id is ignored.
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
     * Host callback. This nested type is distinct from the same-named interfaces in the other
     * dialog adapters, so a host must implement the one belonging to this adapter.
     */
    public interface JumpToSlideDialog{

        /**
         * Receives 0, 1 or 2 from onClick; what showing that slide means is left to the
         * implementer.
         */
        public void jumpToSlide(int slidetoShow);

    }


}
