/*
 * Renders PojoSimulatedEvaluateAnswers rows. Each row shows question number, selected choice,
 * knowledge-area number and time taken. A row gets a green background when the selected choice
 * equals the knowledge-area number. Rows reuse recycled views through a ViewHolder kept as the
 * view's tag.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravonia.R;

import java.util.List;

public class AdapterSimulatedEvaluateAnswers extends ArrayAdapter<PojoSimulatedEvaluateAnswers> {

	Context context;

	public AdapterSimulatedEvaluateAnswers(Context context, int resourceId,
										   List<PojoSimulatedEvaluateAnswers> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
	 
		 final PojoSimulatedEvaluateAnswers rowItem = getItem(position);
	 
		 LayoutInflater mInflater = (LayoutInflater)
				 context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 ViewHolder holder = null;

		 // A new row is inflated with a null parent and gets its holder attached as the tag. A
		 // recycled convertView reads that tag back, so every view handed back must have been
		 // created by this branch.
		 if (convertView == null) {
			 convertView = mInflater.inflate(R.layout.list_simulated_evaluateanswers, null);
			 holder = new ViewHolder();
	 
			 holder.txt_questionNo = (TextView) convertView.findViewById(R.id.txt_questionNo);
			 holder.txt_SelectedChoice = (TextView) convertView.findViewById(R.id.txt_SelectedChoice);
			 holder.txt_KnowledgeAreaNo = (TextView) convertView.findViewById(R.id.txt_KnowledgeAreaNo);
			 holder.txt_TimeTaken = (TextView) convertView.findViewById(R.id.txt_TimeTaken);

			 convertView.setTag(holder);
		 } else
			 holder = (ViewHolder) convertView.getTag();

		 // The background is set on every bind, in both branches, so a recycled green row goes
		 // back to the plain selector when the next item does not match.
		 if(rowItem.getSelectedChoice()==rowItem.getKnowledgeAreaNo()){
			 convertView.setBackgroundResource(R.drawable.list_selector_green);
		 }else{
			 convertView.setBackgroundResource(R.drawable.list_selector);
		 }

		 // Appending an empty string turns each value into text, so setText never receives an int
		 // that Android would read as a string resource id.
		 holder.txt_questionNo.setText(rowItem.getQuestionNo()+"");
		 holder.txt_SelectedChoice.setText(rowItem.getSelectedChoice()+"");
		 holder.txt_KnowledgeAreaNo.setText(rowItem.getKnowledgeAreaNo()+"");
		 holder.txt_TimeTaken.setText(rowItem.getTimeTaken()+"");
	 
		 return convertView;
	 }
	 
	 
	 private class ViewHolder {
		 TextView txt_questionNo;
		 TextView txt_SelectedChoice;
		 TextView txt_KnowledgeAreaNo;
		 TextView txt_TimeTaken;
	 }

}
