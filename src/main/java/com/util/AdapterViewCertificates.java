/*
 * Lists certificate groups. Each row shows the certificate name, the issuing brand name, the brand
 * logo loaded by Picasso, and a certificate count with singular or plural wording. It reuses a
 * course-row layout and hides that layout's expiry text, chapter and expiry icons and separator.
 * Data is read from list_GetMyCertificates by position, not from ArrayAdapter's storage.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dravonia.R;

import java.util.ArrayList;

public class AdapterViewCertificates extends ArrayAdapter<ArrayList<PojoGetMyCertificates>> {

    /**
     * Obtained once from the system service in the constructor and used for every row.
     */
    private LayoutInflater inflater = null;
    Context context;
    ArrayList<PojoGetMyCertificates> list_GetMyCertificates;

    public AdapterViewCertificates(Context context, int resourceId,
                                   ArrayList<PojoGetMyCertificates> list_GetMyCertificates) {
        super(context, resourceId);
        this.context = context;
        this.list_GetMyCertificates = list_GetMyCertificates;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Overridden because no items were given to the superclass, so the count follows
     * list_GetMyCertificates.
     */
    public int getCount() {
        return list_GetMyCertificates.size();
    }

    public class Holder {
        TextView text_certification, text_certificationprovider, text_numberchapter, text_courseexpiry;
        ImageView img_course;
        ImageView home_chapter_icon, home_expiry_icon;
        View viewseperator;
    }

    /**
     * Every call inflates a fresh row and ignores convertView. The holder is never stored as a
     * tag, so each bind pays for a full inflation and findViewById pass.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;

        rowView = inflater.inflate(R.layout.list_enrolledcoursepattern, null);

        holder.text_certification = (TextView) rowView
                .findViewById(R.id.text_certification);
        holder.text_numberchapter = (TextView) rowView
                .findViewById(R.id.text_numberchapter);
        holder.text_certificationprovider = (TextView) rowView
                .findViewById(R.id.text_certificationprovider);
        holder.text_courseexpiry = (TextView) rowView
                .findViewById(R.id.text_courseexpiry);
        holder.img_course = (ImageView) rowView
                .findViewById(R.id.img_course);
        holder.home_chapter_icon = (ImageView) rowView
                .findViewById(R.id.home_chapter_icon);
        holder.home_expiry_icon = (ImageView) rowView
                .findViewById(R.id.home_expiry_icon);
        holder.viewseperator = (View) rowView.findViewById(R.id.viewseperator);

        holder.text_certification.setText(list_GetMyCertificates.get(position).getCertName());
        holder.text_certificationprovider.setText(list_GetMyCertificates.get(position).getBrandName());
        // Shows header_logohome until the brand logo finishes loading asynchronously.
        Picasso.get().load(list_GetMyCertificates.get(position).getBrandLogo()).placeholder(R.drawable.header_logohome).into(holder.img_course);
        // A count of 1 gets text_Certificate, and counts above 1 get text_Certificates. For 0 or a
        // negative count neither branch runs, and the text stays as inflated from the layout.
        if (list_GetMyCertificates.get(position).getCertificateCount() > 0 && list_GetMyCertificates.get(position).getCertificateCount() == 1) {
            holder.text_numberchapter.setText(list_GetMyCertificates.get(position).getCertificateCount() + context.getResources().getString(R.string.text_Certificate));
        } else if (list_GetMyCertificates.get(position).getCertificateCount() > 1) {
            holder.text_numberchapter.setText(list_GetMyCertificates.get(position).getCertificateCount() + context.getResources().getString(R.string.text_Certificates));
        }
        // These four views belong to the shared layout's course use and are always hidden for
        // certificate rows.
        holder.text_courseexpiry.setVisibility(View.GONE);
        holder.home_chapter_icon.setVisibility(View.GONE);
        holder.home_expiry_icon.setVisibility(View.GONE);
        holder.viewseperator.setVisibility(View.GONE);

        return rowView;
    }
}
