/*
 * Lists items built from three parallel arrays: the title text, the second line of text, and an
 * image resource id, each read at the row's position. getCount uses the length of the text array,
 * so the image and certBy arrays must be at least that long.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravonia.R;

public class AdapterInstructorLedClasses extends BaseAdapter {
    Context context;
    /**
     * Drawable resource ids passed to setImageResource, indexed by row position.
     */
    int[] imageId;
    private LayoutInflater inflater = null;
    String[] result;
    String[] certBy;


    public AdapterInstructorLedClasses(Context ctx, int[] img, String[] text,String[] certBy) {
        result=text;
        context=ctx;
        imageId=img;
        this.certBy=certBy;
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return result.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than an element of the arrays.
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never used: every call inflates a new row and looks its views up again,
        // and the Holder is not stored as a tag.
        Holder holder=new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.list_donwloadcertificates, null);
        holder.text_certification = (TextView) rowView.findViewById(R.id.text_certification);
        holder.text_certificationproviderLocation= (TextView) rowView.findViewById(R.id.text_certificationproviderLocation);
        holder.img_course=(ImageView)rowView.findViewById(R.id.img_course);

        holder.text_certification.setText(result[position]);
        holder.text_certificationproviderLocation.setText(certBy[position]);
        holder.img_course.setImageResource(imageId[position]);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        return rowView;
    }
    @Override
    public long getItemId(int position) {
        // Item ids are the row positions, since there is no other stable key.
        return position;
    }

    public class Holder
    {
        TextView text_certification,text_certificationproviderLocation;
        ImageView img_course;
    }

}
