/*
 * Binds a list of PojoEmailCommunications to list rows, reusing a row layout and hiding the fields
 * it does not fill. getView inflates a row only when no recycled view is given, caches its child
 * views in a Viewholder stored as the row's tag, and then rebinds every field from the item at
 * that position. The logo is loaded through Picasso. The added date is reformatted by split, which
 * uses getDate for the day suffix and getMonth for the month name. The viewholder field is
 * overwritten on every getView call, so it only ever refers to the row currently being bound.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dravonia.R;

import java.util.List;

public class AdapterEmailCommunications extends ArrayAdapter<PojoEmailCommunications> {
    /**
     * Reassigned on each getView call to the holder of the row being bound; no state in it carries
     * over from one row to the next.
     */
    Viewholder viewholder;
    Context context;


    /**
     * resource goes only to the superclass; getView always inflates R.layout.model_pasttickets
     * regardless of this value.
     */
    public AdapterEmailCommunications(Context context, int resource, List<PojoEmailCommunications> objects) {
        super(context, resource, objects);

        this.context = context;



    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PojoEmailCommunications data = getItem(position);

        // A recycled row already carries its Viewholder as its tag, so the findViewById lookups
        // run only when a new row is inflated.
        if (convertView == null) {
            viewholder = new Viewholder();
            // Inflating with a null parent means the layout_* attributes on the XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.model_pasttickets, null);

            viewholder.layout_ModelPasTickets = (RelativeLayout) convertView.findViewById(R.id.layout_modelpasttickets);
            viewholder.image_logo = (ImageView) convertView.findViewById(R.id.img_logo);
            viewholder.text_ticketCreatedBy = (TextView) convertView.findViewById(R.id.text_createdby);
            viewholder.text_ticketReplyCount = (TextView) convertView.findViewById(R.id.text_replycount);
            viewholder.text_ticketStatus = (TextView) convertView.findViewById(R.id.text_ticketstatus);
            viewholder.text_ticketDescription = (TextView) convertView.findViewById(R.id.text_ticketdescription);
            viewholder.image_ticketNumber = (ImageView) convertView.findViewById(R.id.img_ticketno);
            viewholder.text_ticketNumber = (TextView) convertView.findViewById(R.id.text_ticketno);
            viewholder.image_ticketDate = (ImageView) convertView.findViewById(R.id.img_ticketdate);
            viewholder.text_ticketDate = (TextView) convertView.findViewById(R.id.text_ticketdate);
            viewholder.image_ticketCategory = (ImageView) convertView.findViewById(R.id.img_ticketcategory);
            viewholder.text_ticketCategory = (TextView) convertView.findViewById(R.id.text_ticketcategory);

            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }



        // Picasso loads the logo asynchronously, and the placeholder drawable shows until the
        // image arrives.
        Picasso.get().
                load(data.getBrandLogo())
                .placeholder(R.drawable.header_logohome)
                .into(viewholder.image_logo);

        // Every visibility is set on every bind because a recycled row keeps whatever state its
        // previous bind left behind.
        viewholder.text_ticketCreatedBy.setVisibility(View.GONE);
        viewholder.text_ticketReplyCount.setVisibility(View.GONE);
        viewholder.text_ticketStatus.setVisibility(View.GONE);
        // Multi-line mode is turned on before setLines(3), so the subject can wrap and the text
        // view is sized to exactly three lines.
        viewholder.text_ticketDescription.setSingleLine(false);
        viewholder.text_ticketDescription.setText(data.getEmailSubject());
        viewholder.text_ticketDescription.setLines(3);
        viewholder.text_ticketNumber.setText(context.getResources().getString(R.string.text_no)+data.getEcommID());
        viewholder.image_ticketDate.setVisibility(View.VISIBLE);
        // getAddedDate must have at least three '-'-separated parts, with the day at the start of
        // the third part; see split.
        viewholder.text_ticketDate.setText(split(data.getAddedDate()));
        viewholder.text_ticketDate.setVisibility(View.VISIBLE);
        viewholder.image_ticketCategory.setVisibility(View.GONE);
        viewholder.text_ticketCategory.setVisibility(View.GONE);


        return convertView;
    }

    // Turns "yyyy-MM-ddT..." into e.g. "01st January, 2020"
    private String split(String date)
    {
        // For example, "2020-01-05T10:00" splits into "2020", "01" and "05T10:00", and the day is
        // the text before 'T', "05", so the result is "05th January, 2020"; the leading zero of
        // the day is kept. Fewer than three parts throws ArrayIndexOutOfBoundsException.
        String[] dateParts=date.split("-");
        String[] dayParts=dateParts[2].split("T");
        String day=dayParts[0];
        String suffix=getDate(day);
        String monthName=getMonth(dateParts[1]);

        return dayParts[0]+suffix+" "+monthName+", "+dateParts[0];
    }

    private String getDate(String day)
    {
        String suffix;
        // Only two-digit, zero-padded days match the cases, so "11", "12" and "13" correctly fall
        // to "th", and an unpadded "1" also gets "th".
        switch (day)
        {
            case "01":
            case "21":
            case "31":
                suffix = "st";
                break;
            case "02":
            case "22":
                suffix = "nd";
                break;
            case "03":
            case "23":
                suffix = "rd";
                break;
            default:
                suffix = "th";
                break;
        }
        return suffix;

    }

    private String getMonth(String month)
    {
        // A value with no matching case, such as "1" or "13", falls through and is returned
        // unchanged as the month text.
        switch (month)
        {
            case "01":
                month="January";
                break;
            case "02":
                month="February";
                break;
            case "03":
                month="March";
                break;
            case "04":
                month="April";
                break;
            case "05":
                month="May";
                break;
            case "06":
                month="June";
                break;
            case "07":
                month="July";
                break;
            case "08":
                month="August";
                break;
            case "09":
                month="September";
                break;
            case "10":
                month="October";
                break;
            case "11":
                month="November";
                break;
            case "12":
                month="December";
                break;
        }


        return month;
    }

    /**
     * Caches one row's child views so that rebinding a recycled row skips the findViewById calls.
     */
    private class Viewholder {
        RelativeLayout layout_ModelPasTickets;
        ImageView image_logo;
        TextView text_ticketCreatedBy;
        TextView text_ticketReplyCount;
        TextView text_ticketStatus;
        TextView text_ticketDescription;
        ImageView image_ticketNumber;
        TextView text_ticketNumber;
        ImageView image_ticketDate;
        TextView text_ticketDate;
        ImageView image_ticketCategory;
        TextView text_ticketCategory;
    }
}
