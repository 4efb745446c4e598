package com.dravonia;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.util.POJOUserTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrum board of three user-story rows, each with To Do, In Process and Done containers. Cards are
 * built from pojoUserTaskList, and all cells in a row are kept the same height.
 */
public class SCRUMToolsFragment extends Fragment
          implements View.OnClickListener,NetworkStateReceiver.NetworkStateReceiverListener {

    private TextView tvReadOnly;
    View view_seperator;

    LinearLayout lldone1, llinprocess1;
    LinearLayout lltodo1,lltodo2,lltodo3;
    LinearLayout lluserstory1,lluserstory2,lluserstory3;
    RelativeLayout rltop;
    TextView txt_taskassignpersoname,txt_taskname,txt_index,txtdragicon;
    LinearLayout lldone2;
    LinearLayout lldone3;
    LinearLayout llinprocess2;
    LinearLayout llinprocess3;

    int height;
    private int width;
    int heightinprocess1,heightinprocess2,heightinprocess3,
    heightdone1,heightdone2,heightdone3,heighttodo1,heighttodo2,heighttodo3;
    private LinearLayout llTableLayout;
    private View layout_progressinfo;

    POJOUserTask pojoUserTask;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();

    TextView tvUserStory1Completed,tvUserStory2Completed,tvUserStory3Completed;
    private String firstName,lastName,userName;

    private final class MyLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            // The tag must be set, as updateView does, or toString() throws here.
            ClipData.Item item = new ClipData.Item(view.getTag().toString());

            String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData data = new ClipData(view.getTag().toString(),mimeTypes, item);
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);

            // The dragged view travels as local state. Flags 0 keep the drag within this app's
            // window.
            view.startDrag(data, dragShadowBuilder, view, 0);
            // Returning true consumes the long click.
            return true;
        }

    }

    /**
     * Seeds eleven tasks, all in To Do and unassigned. InfoNo runs 1 to 11 without gaps and
     * decides the row in updateView. Index restarts at 1 for each story.
     */
    private void PopulatePOJOUserTaskList() {

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo1_points1));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo1_desc1));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(1);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setIndex(1);
        pojoUserTask.setStoryPointValue(2);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo1_points2));
        pojoUserTask.setTaskname(getResources().getString(R.string.text_scrum_todo1_desc2));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(2);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setIndex(2);
        pojoUserTask.setStoryPointValue(2);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo1_points3));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo1_desc3));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(3);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setIndex(3);
        pojoUserTask.setStoryPointValue(5);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo1_points4));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo1_desc4));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(4);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setIndex(4);
        pojoUserTask.setStoryPointValue(21);
        pojoUserTaskList.add(pojoUserTask);

        //Story of userstory 2
        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo2_points1));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo2_desc1));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(5);
        pojoUserTask.setIndex(1);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(1);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo2_points2));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo2_desc2));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(6);
        pojoUserTask.setIndex(2);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(34);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo2_points3));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo2_desc3));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(7);
        pojoUserTask.setIndex(3);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(13);
        pojoUserTaskList.add(pojoUserTask);

        //Story of userstory 3
        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo3_points1));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo3_desc1));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(8);
        pojoUserTask.setIndex(1);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(5);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo3_points2));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo3_desc2));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(9);
        pojoUserTask.setIndex(2);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(34);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo3_points3));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo3_desc3));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(10);
        pojoUserTask.setIndex(3);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(2);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo3_points4));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo3_desc4));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(11);
        pojoUserTask.setIndex(4);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(8);
        pojoUserTaskList.add(pojoUserTask);
    }

    private void updateView(List<POJOUserTask> pojoUserTaskList) {

        int position = 0;
        // position is raised before use, so the first card gets tag "1".
        for (POJOUserTask pojoUserTask : pojoUserTaskList) {

            position++;

            LayoutInflater vi = (LayoutInflater) getActivity().getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The card is inflated with no parent, so it is first given layout params when addView
            // attaches it to a container.
            View view = vi.inflate(R.layout.task, null);

            txtdragicon = view.findViewById(R.id.txtdragicon);
            txt_taskassignpersoname = view.findViewById(R.id.txt_taskassignpersoname);
            txt_taskname = view.findViewById(R.id.txt_taskname);
            txt_index = view.findViewById(R.id.txt_index);
            view_seperator = view.findViewById(R.id.view_seperator);
            rltop = view.findViewById(R.id.rltop);

            // This one-based position becomes both the clip label and the clip text when the card
            // is dragged.
            view.setTag("" + position);
            // Only tasks assigned to the current user can be dragged
            if (((pojoUserTask.getTask_assigname().equalsIgnoreCase(firstName)) ||
                    (pojoUserTask.getTask_assigname().equalsIgnoreCase(lastName)) ||
                    (pojoUserTask.getTask_assigname().equalsIgnoreCase(userName))) &&
                    (pojoUserTask.getStatus() == 1)) {
                view.setOnLongClickListener(new MyLongClickListener());
            } else {
                view.setClickable(false);
                view.setAlpha(0.4f);
            }

           if(tvReadOnly.getVisibility()  == View.VISIBLE)
           {
               // This must stay after setOnLongClickListener, because setting that listener makes
               // the view long-clickable again. Read-only mode therefore wins over the assignment
               // check.
               view.setLongClickable(false);
           }

            // Blue is the row 1 look. Rows 2 and 3 repaint the header and points badge in the
            // switch below.
            view_seperator.setBackgroundDrawable(getResources().getDrawable(R.color.userstory_blue));
            txt_index.setText("" + pojoUserTask.getIndex());
            txtdragicon.setText((pojoUserTask.getStorypoint()));
            txt_taskname.setText(pojoUserTask.getTaskname());

            // Unless status is 1, the card shows the unassigned text whatever name is stored.
            if (pojoUserTask.getStatus() == 1) {
                txt_taskassignpersoname.setText(pojoUserTask.getTask_assigname());
            } else {
                txt_taskassignpersoname.setText(getString(R.string.text_unassigned));
            }
            // A value other than these three leaves the card in no container. A null value makes
            // the switch throw NullPointerException.
            switch (pojoUserTask.getInfoVal()) {
                   case "ToDo":
                    //1,2,3,4
                    if (pojoUserTask.getInfoNo() <= 4) {
                        lltodo1.addView(view);
                    } else if (pojoUserTask.getInfoNo() > 4 && pojoUserTask.getInfoNo() <= 7) {
                        rltop.setBackgroundDrawable(getResources().getDrawable(R.color.orange_light));
                        txtdragicon.setBackgroundDrawable(getResources().getDrawable(R.color.orange_dark));
                        lltodo2.addView(view);
                    } else {
                        rltop.setBackgroundDrawable(getResources().getDrawable(R.color.purple_light));
                        txtdragicon.setBackgroundDrawable(getResources().getDrawable(R.color.purple_dark));
                        lltodo3.addView(view);

                    }
                    break;
                case "InProcess":

                    if (pojoUserTask.getInfoNo() <= 4) {
                        llinprocess1.addView(view);
                    } else if (pojoUserTask.getInfoNo() > 4 && pojoUserTask.getInfoNo() <= 7) {
                        rltop.setBackgroundDrawable(getResources().getDrawable(R.color.orange_light));
                        txtdragicon.setBackgroundDrawable(getResources().getDrawable(R.color.orange_dark));
                        llinprocess2.addView(view);
                    } else {
                        rltop.setBackgroundDrawable(getResources().getDrawable(R.color.purple_light));
                        txtdragicon.setBackgroundDrawable(getResources().getDrawable(R.color.purple_dark));
                        llinprocess3.addView(view);
                    }
                    break;

                case "Done":

                    if (pojoUserTask.getInfoNo() <= 4) {
                        lldone1.addView(view);
                    } else if (pojoUserTask.getInfoNo() > 4 && pojoUserTask.getInfoNo() <= 7) {
                        rltop.setBackgroundDrawable(getResources().getDrawable(R.color.orange_light));
                        txtdragicon.setBackgroundDrawable(getResources().getDrawable(R.color.orange_dark));
                        lldone2.addView(view);
                    } else {
                        rltop.setBackgroundDrawable(getResources().getDrawable(R.color.purple_light));
                        txtdragicon.setBackgroundDrawable(getResources().getDrawable(R.color.purple_dark));
                        lldone3.addView(view);
                    }
                    break;

            }
        }
        // The totals 4, 3 and 4 equal the tasks seeded per story (InfoNo 1-4, 5-7 and 8-11). The
        // label appears only when every task of that story is in Done, so changing the seed list
        // means changing these counts.
        if(lldone1.getChildCount() == 4)
        {
            tvUserStory1Completed.setVisibility(View.VISIBLE);
        }
        if(lldone2.getChildCount() == 3)
        {
            tvUserStory2Completed.setVisibility(View.VISIBLE);
        }
        if(lldone3.getChildCount() == 4)
        {
            tvUserStory3Completed.setVisibility(View.VISIBLE);
        }
        // Done containers get no drag listener here, so only To Do and In Process containers
        // receive drag events.
        lltodo1.setOnDragListener(new MyDragListener());
        llinprocess1.setOnDragListener(new MyDragListener());

        lltodo2.setOnDragListener(new MyDragListener());
        llinprocess2.setOnDragListener(new MyDragListener());

        lltodo3.setOnDragListener(new MyDragListener());
        llinprocess3.setOnDragListener(new MyDragListener());


        getViewHeight(lltodo1);
        getViewHeight(lltodo2);
        getViewHeight(lltodo3);

        getViewHeight(llinprocess1);
        getViewHeight(llinprocess2);
        getViewHeight(llinprocess3);

        getViewHeight(lldone1);
        getViewHeight(lldone2);
        getViewHeight(lldone3);

        // The progress view is swapped for the table only after every card is placed and every
        // listener is registered.
        layout_progressinfo.setVisibility(View.GONE);
        llTableLayout.setVisibility(View.VISIBLE);


    }

    /**
     * Only minimums are set, so a cell whose cards need more room still grows past this height.
     */
    private void setRowHeight(int greatestHeight,View view1,View view2,View view3,View view4) {

        view1.setMinimumHeight(greatestHeight);
        view2.setMinimumHeight(greatestHeight);
        view3.setMinimumHeight(greatestHeight);
        view4.setMinimumHeight(greatestHeight);
    }

    /**
     * The listener is never removed, so it runs on every later global layout pass of the tree and
     * must give the same result each time.
     */
    private int getViewHeight(LinearLayout view) {

        ViewTreeObserver vto = view.getViewTreeObserver();

        // Once laid out, align each row to its tallest column and all columns to the same width
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Tags must match these strings exactly. A container with any other tag records no
                // height but still resizes the row chosen below. A height not yet measured stays
                // 0.
                switch (view.getTag().toString())
                {

                    case "lltodo1" :
                        heighttodo1 = view.getMeasuredHeight();
                        break;


                    case "lltodo2" :
                        heighttodo2 = view.getMeasuredHeight();
                        break;


                    case "lltodo3" :
                        heighttodo3 = view.getMeasuredHeight();
                        break;



                    case "llinprocess1" :
                        heightinprocess1 = view.getMeasuredHeight();
                        break;


                    case "llinprocess2" :
                        heightinprocess2 = view.getMeasuredHeight();
                        break;


                    case "llinprocess3" :
                        heightinprocess3 = view.getMeasuredHeight();
                        break;


                    case "lldone1" :
                        heightdone1 = view.getMeasuredHeight();
                        break;


                    case "lldone2" :
                        heightdone2 = view.getMeasuredHeight();
                        break;


                    case "lldone3" :
                        heightdone3 = view.getMeasuredHeight();
                        break;

                }

                // The row is chosen by the digit in the tag. A tag containing "1" resizes row 1,
                // else one containing "2" resizes row 2, and anything else resizes row 3. A new
                // tag must carry its own row digit and no lower one.
                if(view.getTag().toString().contains("1")) {

                    setRowHeight(getGreatestHeight(heighttodo1, heightinprocess1, heightdone1), lluserstory1, lltodo1, llinprocess1, lldone1);
                }
                else if(view.getTag().toString().contains("2")) {

                    setRowHeight(getGreatestHeight(heighttodo2, heightinprocess2, heightdone2),lluserstory2,lltodo2,llinprocess2,lldone2);
                }
                else  {

                    setRowHeight(getGreatestHeight(heighttodo3, heightinprocess3, heightdone3),lluserstory3,lltodo3,llinprocess3,lldone3);
                }

                // Every container takes lltodo1's measured width as its minimum. For example, 240
                // px there makes all nine containers at least 240 px wide.
                width = lltodo1.getMeasuredWidth();
                lltodo1.setMinimumWidth(width);
                lltodo2.setMinimumWidth(width);
                lltodo3.setMinimumWidth(width);

                llinprocess1.setMinimumWidth(width);
                llinprocess2.setMinimumWidth(width);
                llinprocess3.setMinimumWidth(width);

                lldone1.setMinimumWidth(width);
                lldone2.setMinimumWidth(width);
                lldone3.setMinimumWidth(width);
            }
        });

        return height;
    }
}
