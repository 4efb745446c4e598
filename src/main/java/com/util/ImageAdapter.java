package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dravonia.R;

import java.util.ArrayList;

/**
 * Shows one page per PojoTermsData entry, with the term as the title and its definition below it.
 * instantiateItem adds the inflated page to the container and returns that view as the page key.
 * isViewFromObject matches the key by identity, and destroyItem removes the same view.
 */
public class ImageAdapter extends PagerAdapter {
    private int[] GalImages = new int[]{
            R.drawable.a_blue,
            R.drawable.a_green,
            R.drawable.a_red,
            R.drawable.a,
            R.drawable.b,
    };

    Context context;
    ArrayList<PojoTermsData> list_terms;

    /**
     * Leaves list_terms null, while getCount and instantiateItem read it, so paging needs the
     * two-argument constructor.
     */
    public ImageAdapter(Context context) {
        this.context = context;
    }

   public ImageAdapter(Context context, ArrayList<PojoTermsData> list_terms) {
        this.context = context;
        this.list_terms=list_terms;
    }

    @Override
    public int getCount() {
        return list_terms.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent, so the page is attached only by the addView call below.
        View itemView1  = LayoutInflater.from(context)
                .inflate(R.layout.layout_viewpager, null);

        TextView text_title=(TextView)itemView1.findViewById(R.id.text_termtitle);
        TextView text_desc=(TextView)itemView1.findViewById(R.id.text_decription);
        text_title.setText(list_terms.get(position).getTerm());
        text_desc.setText(list_terms.get(position).getDefinition());
        container.addView(itemView1);


        return itemView1;



    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
