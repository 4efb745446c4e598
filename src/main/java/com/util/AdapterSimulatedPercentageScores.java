/*
 * Renders PojoSimulatedPercentageScores rows. Each row shows a sequence number, a title with its
 * question count, time taken, average time taken, and a correct percentage. The percentage appears
 * both as rounded text and as a progress bar. Views are recycled through a ViewHolder stored as
 * the row's tag.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravonia.R;

import java.util.List;

public class AdapterSimulatedPercentageScores extends ArrayAdapter<PojoSimulatedPercentageScores> {
    /**
     * Scratch value holding the parsed percentage of the row being bound. It is reassigned on
     * every getView call and carries nothing from one row to the next.
     */
    double correctPercentage;
    Context context;

    public AdapterSimulatedPercentageScores(Context context, int resourceId,
                                            List<PojoSimulatedPercentageScores> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PojoSimulatedPercentageScores rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_simulated_percentagescores, null);
            holder = new ViewHolder();

            holder.txt_seqno = (TextView) convertView.findViewById(R.id.txt_seqno);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_TimeTakenvalue = (TextView) convertView.findViewById(R.id.txt_TimeTakenvalue);
            holder.txt_avgTimeTakenvalue = (TextView) convertView.findViewById(R.id.txt_avgTimeTakenvalue);
            holder.txt_progressbar_value = (TextView) convertView.findViewById(R.id.txt_progressbar_value);
            holder.progressbar_correct = (ProgressBar) convertView.findViewById(R.id.progressbar_correct);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The percentage arrives as a string. Double.parseDouble throws NumberFormatException on
        // non-numeric text and NullPointerException on null, and either would propagate out of
        // getView.
        correctPercentage = Double.parseDouble(rowItem.getCorrectPercentage());

        holder.txt_seqno.setText(rowItem.getSeqNo());
        // Resource strings are concatenated directly, so any space between the number and the word
        // must come from the resource text itself.
        holder.txt_title.setText(rowItem.getTitle() + " (" + rowItem.getTotalQuestions() + context.getResources().getString(R.string.title_questions) + ")");
        holder.txt_TimeTakenvalue.setText(rowItem.getTimeTaken() + context.getResources().getString(R.string.text_min));
        // The label and the bar derive the same value differently. For 66.7 the label shows
        // Math.round, 67%, while the bar receives the truncating cast, 66.
        holder.txt_progressbar_value.setText(Math.round(correctPercentage) + "%");
        holder.txt_avgTimeTakenvalue.setText(rowItem.getAvgTimeTaken() + "");
        holder.progressbar_correct.setProgress((int)correctPercentage);

        return convertView;
    }


    private class ViewHolder {
        TextView txt_seqno;
        TextView txt_title;
        TextView txt_TimeTakenvalue;
        TextView txt_avgTimeTakenvalue;
        TextView txt_progressbar_value;
        ProgressBar progressbar_correct;
    }

}
