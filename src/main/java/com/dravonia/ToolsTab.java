/*
 * Shows the list of marketing tools and opens the one the user picks. onCreateView builds a fixed
 * list of tool names and hands it, with this fragment as click listener, to AdapterToolsLanding in
 * a vertical RecyclerView. When the adapter calls toolData back, the picked tool's id is saved in
 * the "Login" preferences and a fragment matching the name is placed in the frame layout that sits
 * over the list.
 */
package com.dravonia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.util.AdapterToolsLanding;

import java.util.ArrayList;
import java.util.List;

public class ToolsTab extends Fragment implements AdapterToolsLanding.RecyclerItemClick {
    /**
     * The same "Login" preferences file that UILApplication reads and writes; toolData stores the
     * picked tool's id here.
     */
    SharedPreferences mPref;
    private RecyclerView rvToolsLanding;
    private FrameLayout rlToolsLandingFrameLayout;
    private List<String> toolsList;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.toolslandingtab, container, false);
        mPref = getActivity().getSharedPreferences("Login", 0);
        rlToolsLandingFrameLayout = (FrameLayout) view.findViewById(R.id.rlToolsLandingFrameLayout);

        rvToolsLanding = (RecyclerView) view.findViewById(R.id.rvToolsLanding);
        // These names double as keys: toolData switches on the exact text, so a name edited here
        // must also be edited in its case label, or that tool opens nothing.
        toolsList = new ArrayList<String>();
        toolsList.add("SWOT Analysis");
        toolsList.add("Porter's Five Forces Model");
        toolsList.add("PESTEL Analysis");
        toolsList.add("BCG Growth-share Matrix");
        toolsList.add("Market Segment Attractiveness Matrix");
        toolsList.add("Product Portfolio Analysis");
        toolsList.add("Behavioral Segmentation");
        toolsList.add("Company Characteristic - Based Segmentation");
        toolsList.add("Value Chain Analysis");
        toolsList.add("Market Analysis");
        toolsList.add("Perceptual Map");
        toolsList.add("Discount Strategy");
        toolsList.add("Customer Reach Metrics");
        toolsList.add("Brand Perception Metrics");
        toolsList.add("Product Availability Metrics");
        toolsList.add("Sales and Profitability Metrics");

        // Vertical and not reversed, so the tools are shown top to bottom in the order they were
        // added.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvToolsLanding.setLayoutManager(layoutManager);

        // Passing this registers the fragment as the adapter's RecyclerItemClick, so item clicks
        // come back through toolData.
        adapter = new AdapterToolsLanding(getActivity(), toolsList, this);
        rvToolsLanding.setAdapter(adapter);

        return view;

    }
    @Override
    public void toolData(String toolName,int id) {

        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a read of "ToolID" after this call already sees the new id. The id is stored as a
        // string, not an int.
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString("ToolID", String.valueOf(id));
        editor.apply();
        Fragment frag = null;
        // Maps the display name to a new fragment instance; a name with no case leaves frag null.
        switch (toolName) {

            case "SWOT Analysis":
                frag = new SWOToolsTab();
                break;
            case "Porter's Five Forces Model":

                frag = new PORTERToolsTab();
                break;
            case "PESTEL Analysis":

                frag = new PESTLEToolsTab();
                break;
            case "BCG Growth-share Matrix":

                frag = new BCGMatrixToolsTab();
                break;
            case "Market Segment Attractiveness Matrix":

                frag = new MSAMToolsTab();
                break;
            case "Product Portfolio Analysis":

                frag = new PPAToolsTab();
                break;
            case "Behavioral Segmentation":

                frag = new BehavioralSegmentationToolsTab();
                break;
            case "Company Characteristic - Based Segmentation":

                frag = new CCBSToolsTab();
                break;
            case "Value Chain Analysis":

                frag = new ValueChainAnalysisToolsTab();
                break;
            case "Market Analysis":

                frag = new MarketAnalysisToolsTab();
                break;
            case "Perceptual Map":

                frag = new PerceptualMapToolsTab();
                break;
            case "Discount Strategy":

                frag = new DiscountStrategyToolsTab();
                break;
            case "Customer Reach Metrics":

                frag = new CRMToolsTab();
                break;
            case "Brand Perception Metrics":

                frag = new BPMToolsTab();
                break;
            case "Product Availability Metrics":

                frag = new PAMToolsTab();
                break;
            case "Sales and Profitability Metrics":

                frag = new SPMToolsTab();
                break;
            // No entry in toolsList carries this name, so this case is reached only if toolData is
            // called with it from elsewhere.
            case "SCRUM Analysis":

                frag = new SCRUMToolTab();
                break;
        }

        // Empties the frame so the tool fragment's view becomes its only content, and shows it over
        // the list.
        rlToolsLandingFrameLayout.removeAllViews();
        rlToolsLandingFrameLayout.setVisibility(View.VISIBLE);
        // Despite its name, this holds the activity's FragmentManager, from which each transaction
        // below is begun.
        FragmentManager transaction = getActivity().getSupportFragmentManager();
        // The tool shown goes first, so that its onDestroy, which clears its tool's static hooks,
        // runs before a new copy of the same tool sets them.
        Fragment shown = transaction.findFragmentById(R.id.rlToolsLandingFrameLayout);
        if (shown != null)
            transaction.beginTransaction().remove(shown).commitNowAllowingStateLoss();
        // Runs asynchronously after the synchronous removal above; the AllowingStateLoss variants
        // let both commits go through even after the activity's state has been saved.
        transaction.beginTransaction().replace(R.id.rlToolsLandingFrameLayout, frag).commitAllowingStateLoss();
        // Neither transaction here is added to the back stack, so this pops whatever entry was
        // already on top, if there is one.
        transaction.popBackStack();
    }
}
