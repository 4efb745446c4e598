/*
 * Shows a RecyclerView list of tool names with a zero-padded index. Taps are reported to a
 * RecyclerItemClick callback together with a numeric tool ID. The ID is not stored with the data;
 * it is looked up from the exact display string at click time, so list entries must match the case
 * labels character for character. toolID is a single adapter field shared by every row.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravonia.R;

import java.util.List;

public class AdapterToolsLanding extends RecyclerView.Adapter<AdapterToolsLanding.ToolsLandingViewHolder> {

    private RecyclerItemClick recyclerItemClick;
    private Context context;
    private List<String> toolsList;
    /**
     * Written only inside the click handler and shared across all rows. It starts at 0 until a
     * listed name is tapped.
     */
    private int toolID;

    public interface RecyclerItemClick {
        void toolData(String toolName, int toolID);
    }

    public AdapterToolsLanding(Context context, List<String> toolsList, RecyclerItemClick recyclerItemClick) {
        this.context = context;
        this.toolsList = toolsList;
        this.recyclerItemClick = recyclerItemClick;
    }

    @Override
    public ToolsLandingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get layout params, with attachToRoot false because
        // RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tools_landing_item, parent, false);
        return new ToolsLandingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ToolsLandingViewHolder holder, int position) {
        holder.tvToolName.setText(toolsList.get(position));
        // %02d pads single digits, so position 0 shows 01 and position 11 shows 12.
        holder.text_chapterindex1.setText(String.format("%02d", (position + 1)));
        // A new listener is set on each bind, replacing the one from the view's previous item. It
        // captures position as it was when bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Map the tool name to its ID; unknown names keep the previous ID
                switch (toolsList.get(position)){
                    case "Behavioral Segmentation":
                        toolID = 8;
                        break;
                    case "BCG Growth-share Matrix":
                        toolID = 5;
                        break;
                    case "Company Characteristic - Based Segmentation":
                        toolID = 9;
                        break;
                    case "Discount Strategy":
                        toolID = 13;
                        break;
                    case "Market Analysis":
                        toolID = 11;
                        break;
                    case "Market Segment Attractiveness Matrix":
                        toolID = 6;
                        break;
                    case "PESTEL Analysis":
                        toolID = 4;
                        break;
                    case "Perceptual Map":
                        toolID = 12;
                        break;
                    case "Porter's Five Forces Model":
                        toolID = 3;
                        break;
                    case "Product Portfolio Analysis":
                        toolID = 7;
                        break;
                    case "SCRUM Analysis":
                        toolID = 1;
                        break;
                    case "SWOT Analysis":
                        toolID = 2;
                        break;
                    case "Value Chain Analysis":
                        toolID = 10;
                        break;
                    case "Brand Perception Metrics":
                        toolID = 15;
                        break;
                    case "Customer Reach Metrics":
                        toolID = 14;
                        break;
                    case "Product Availability Metrics":
                        toolID = 16;
                        break;
                    case "Sales and Profitability Metrics":
                        toolID = 17;
                        break;
                }

                // The display name is passed back unchanged with the resolved ID. For example,
                // tapping SWOT Analysis calls toolData with that name and 2.
                recyclerItemClick.toolData(toolsList.get(position), toolID);
            }
        });
    }

    @Override
    public int getItemCount() {
        return toolsList.size();
    }

    /**
     * Looks up both text views once per inflated item so that binds only set text.
     */
    public class ToolsLandingViewHolder extends RecyclerView.ViewHolder {
        TextView text_chapterindex1, tvToolName;

        public ToolsLandingViewHolder(View itemView) {
            super(itemView);
            text_chapterindex1 = (TextView) itemView.findViewById(R.id.text_chapterindex1);
            tvToolName = (TextView) itemView.findViewById(R.id.tvToolName);
        }
    }
}
