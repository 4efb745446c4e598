/*
 * Lists simulated tests, each row showing the test name, its question count and its duration in
 * hours. The list is kept in a field instead of being passed to ArrayAdapter. getCount and getView
 * read that field directly, and the superclass's own item storage stays empty.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravonia.R;

import java.util.ArrayList;

public class AdapterSimulatedTestHome extends ArrayAdapter<ArrayList<PojoSimulatedTestHome>>{
	Context context;
	ArrayList<PojoSimulatedTestHome> list_simulatedTest;
	
	public AdapterSimulatedTestHome(Context context, int resourceId,
                                    ArrayList<PojoSimulatedTestHome> list_simulatedTest) {
		super(context, resourceId);
		this.context = context;
		this.list_simulatedTest = list_simulatedTest;
	}
	
	/**
	 * Overridden because the superclass was built without items, so the row count comes only from
	 * list_simulatedTest.
	 */
	public int getCount() {
		return list_simulatedTest.size();
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is created and tagged only when a fresh row is inflated. Recycled rows reuse
		// the tagged holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_simulatedtesthome, null);
			
			holder.txt_SimulatedName = (TextView) convertView.findViewById(R.id.text_contentName);
			holder.txt_No_of_questions = (TextView) convertView.findViewById(R.id.text_noOfQuesttions);
			holder.txt_TestDuation = (TextView) convertView.findViewById(R.id.text_testDuration);
			
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		
		holder.txt_SimulatedName.setText(list_simulatedTest.get(position).getSimulatedTestName());
		holder.txt_No_of_questions.setText(list_simulatedTest.get(position).getNo_of_Questions()+context.getResources().getString(R.string.title_questions));
		// The duration divided by 60 gives the hour figure. The singular label is chosen only when
		// that quotient equals 1. For example, 60 gives 1 with text_hour, and 180 gives a quotient
		// of 3 with text_hours.
		if ((list_simulatedTest.get(position).getTest_Duation()/60) ==1) {
			holder.txt_TestDuation.setText((list_simulatedTest.get(position).getTest_Duation()/60)+context.getResources().getString(R.string.text_hour));
		}else{
			holder.txt_TestDuation.setText((list_simulatedTest.get(position).getTest_Duation()/60)+context.getResources().getString(R.string.text_hours));
		}
		
		return convertView;
	}

	private class ViewHolder {
		TextView txt_SimulatedName;
		TextView txt_No_of_questions;
		TextView txt_TestDuation;
	}

}
