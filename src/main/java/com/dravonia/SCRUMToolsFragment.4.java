package com.dravonia;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.util.GroupInfoList;
import com.util.GroupUserInfoList;
import com.util.POJOSend2Data;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.ToolInfoList;

import java.util.ArrayList;

public class SCRUMToolsFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener{
    public static ShowGroupData showGroupData;
    int screenNo;

    LinearLayout lldone1;
    LinearLayout lltodo1;
    LinearLayout llinprocess1;

    LinearLayout lldone2;
    LinearLayout lltodo2;
    LinearLayout llinprocess2;

    LinearLayout lldone3;
    LinearLayout lltodo3;
    LinearLayout llinprocess3;

    TextView tvUserStory1Completed;
    TextView tvUserStory2Completed;
    TextView tvUserStory3Completed;

    private int userId;
    private String userName;
    private String firstName;
    private String lastName;
    private int classId;
    static Send4PojoData send4PojoData;
    int count =0;
    private int taskClickCount=0;

    /**
     * Colors and animations come from the given context, but the tab is launched from
     * getActivity(), so the fragment must be attached when this runs.
     */
    private void redirectUsingCustomTab(Context context, String url) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();

        // For set the toolbar color
        intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.color_headerbackground));

        // Shows the Share menu item in Custom Tabs
        intentBuilder.addDefaultShareMenuItem();

        // Shows the page title in Custom Tabs
        intentBuilder.setShowTitle(true);

        // Animation for the Custom Tabs
        intentBuilder.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        intentBuilder.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);

        // build custom tabs using the builder
        CustomTabsIntent customTabsIntent = intentBuilder.build();

        // Launch the customtabs
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }

    @Override
    public void networkAvailable() {
    }
    @Override
    public void networkUnavailable() {
        callApi();
    }
    void callApi(){
    }
    /**
     * Only text and color change here. A button disabled and dimmed by setOtherAssignedButtonColor
     * stays that way.
     */
    void setAssignedButtonColor(Button button){
        button.setText(getString(R.string.text_assigntome));
        button.setBackgroundColor(getResources().getColor(R.color.color_text_default_blue));
    }

    void setUnassignedButtonColor(Button button){
        button.setText(getString(R.string.text_unassign));
        button.setBackgroundColor(getResources().getColor(R.color.gray));

    }

    void setOtherAssignedButtonColor(Button button,String assignedTo){
        button.setText(getString(R.string.text_assignedto)+" "+assignedTo);
        button.setBackgroundColor(getResources().getColor(R.color.blue_opacity));
        button.setEnabled(false);
        button.setAlpha((float) .4);


    }
    @Override
    public void onClick(View view) {
       Button assignButton = (Button) view;
    if (assignButton.getText().toString().equalsIgnoreCase(getString(R.string.text_assigntome))) {
        taskClickCount++;
        callSend4Api(1,1, Integer.valueOf(assignButton.getTag().toString()),"ToDo",0);
    } else {
        taskClickCount--;
            callSend4Api(0,1, Integer.valueOf(assignButton.getTag().toString()),"ToDo",0);
    }

    }
    public void callSend4Api(int assign,int mode,int groupId,String status,int completedDay) {
        ArrayList<GroupInfoList> groupInfoLists=new ArrayList<>();
        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
        GroupInfoList groupInfoList;
        toolInfoLists.add(new ToolInfoList("TaskStatus",status));

        if(screenNo==26 || screenNo==28){
            tvUserStory1Completed.setVisibility(View.GONE);
            tvUserStory2Completed.setVisibility(View.GONE);
            tvUserStory3Completed.setVisibility(View.GONE);
            // All three labels are hidden first, then each is shown again only when its done
            // column holds exactly 4, 3 or 4 children. One child more or fewer hides it. On a drop
            // the card has already been moved, so the count includes it.
            if(lldone1.getChildCount()==4){
                tvUserStory1Completed.setVisibility(View.VISIBLE);
            }
            if(lldone2.getChildCount()==3){
                tvUserStory2Completed.setVisibility(View.VISIBLE);
            }
            if(lldone3.getChildCount()==4){
                tvUserStory3Completed.setVisibility(View.VISIBLE);
            }
            // On screen 26 the day is sent as given, so 5 becomes "5". On screen 28 a day of 5 is
            // sent as "10" and any other day as "0". Other screens send no CompletedDay at all,
            // only TaskStatus.
            toolInfoLists.add(screenNo==26?new ToolInfoList("CompletedDay",completedDay+""):completedDay==5?new ToolInfoList("CompletedDay","10"):new ToolInfoList("CompletedDay","0"));
        }

        ArrayList<GroupUserInfoList> groupUserInfoLists = new ArrayList<>();
        GroupUserInfoList groupUserInfoList;
        if(screenNo==24){
            groupUserInfoList = new GroupUserInfoList(userId+"",userName,toolInfoLists);
        }else{
            groupUserInfoList = new GroupUserInfoList(userId+"",userName,toolInfoLists);
        }
        groupUserInfoLists.add(groupUserInfoList);
        groupInfoList = new GroupInfoList(5,groupId,mode,assign,null,groupUserInfoLists);
        groupInfoLists.add(groupInfoList);

        final POJOSend4Data pojoSend4Data=new POJOSend4Data(classId,1,1,"",groupInfoLists);
        // send4PojoData is static and must be set before any click or drop reaches this point.
        send4PojoData.send4Data(pojoSend4Data);

    }
    private final class MyLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData.Item item = new ClipData.Item(view.getTag().toString());
            String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};

            ClipData data = new ClipData(view.getTag().toString(), mimeTypes,item);
            View.DragShadowBuilder dragshadow = new View.DragShadowBuilder(view);

            // The card itself is passed as local state so the drop handler can find and move it.
            view.startDrag(data, dragshadow, view, 0);

            return true;
        }
    }

    class MyDragListener implements View.OnDragListener{
        @Override
        public boolean onDrag(View v, DragEvent event) {

            int action = event.getAction();
            // The tag is read before the action is checked, so every view using this listener
            // needs a non-null tag, or every drag event throws.
            String imagedId = v.getTag().toString();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // do nothing
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The focus change happens once per drag. count is reset only on ACTION_DROP,
                    // so a drag released outside every listener leaves count at 1, and later drags
                    // skip this step until a drop occurs.
                    if (count == 0) {
                        // Screen 23 sends focus from in-process back to to-do. Every other screen
                        // sends it on to done.
                        if(screenNo==23){
                        if (imagedId.equals("lltodo1") || imagedId.equals("lldone1")) {
                            llinprocess1.requestFocus();
                        } else if (imagedId.equals("llinprocess1")) {
                            lltodo1.requestFocus();
                        }
                            else if (imagedId.equals("lltodo2") || imagedId.equals("lldone2")) {
                                llinprocess2.requestFocus();
                            } else if (imagedId.equals("llinprocess2")) {
                                lltodo2.requestFocus();
                            }
                        else if (imagedId.equals("lltodo3") || imagedId.equals("lldone3")) {
                            llinprocess3.requestFocus();
                        } else if (imagedId.equals("llinprocess3")) {
                                lltodo3.requestFocus();
                            }
                        }else{
                            if (imagedId.equals("lltodo1") || imagedId.equals("lldone1")) {
                                llinprocess1.requestFocus();
                            } else if (imagedId.equals("llinprocess1")) {
                                lldone1.requestFocus();
                            }
                            else if (imagedId.equals("lltodo2") || imagedId.equals("lldone2")) {
                                llinprocess2.requestFocus();
                            } else if (imagedId.equals("llinprocess2")) {
                                lldone2.requestFocus();
                            }
                            else if (imagedId.equals("lltodo3") || imagedId.equals("lldone3")) {
                                llinprocess3.requestFocus();
                            } else if (imagedId.equals("llinprocess3")) {
                                lldone3.requestFocus();
                            }
                        }
                        count++;
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    // do nothing
                    break;
                case DragEvent.ACTION_DROP:


                    // get the view being dragged and type conversion
                    View view = (View) event.getLocalState();

                    // get the previous and new container of the view being dragged
                    ViewGroup owner = (ViewGroup) view.getParent();

                    LinearLayout container = (LinearLayout) v;

                    String oldContainer = owner.getTag().toString();
                    String newContainer = container.getTag().toString();
                    // A card's tag must be its numeric group id. Anything else throws
                    // NumberFormatException.
                    int groupId = Integer.valueOf(view.getTag().toString());
                    int assigned=1;
                    // move the task only between adjacent columns of the same story
                    if (oldContainer.equals("lltodo1")
                            && newContainer.equals("llinprocess1")) {
                        // The view is moved before the API call because callSend4Api reads the
                        // done columns' child counts to set the completion labels.
                        addAndRemoveView(owner,container,view);
                        // Drag moves always send mode 0 with assigned 1, while the assign button
                        // sends mode 1.
                        callSend4Api(assigned,0,groupId,"InProcess",0);
                    } else if (oldContainer.equals("llinprocess1")
                            && newContainer.equals("lldone1") ) {

                        addAndRemoveView(owner,container,view);
                        // Only moves into done pass completedDay 5. Every other move passes 0.
                        callSend4Api(assigned,0,groupId,"Done",5);


                    } else if (oldContainer.equals("llinprocess1")
                            && newContainer.equals("lltodo1")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"ToDo",0);


                    }
                    else if (oldContainer.equals("lldone1")
                            && newContainer.equals("llinprocess1")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"InProcess",0);


                    }
                    else if (oldContainer.equals("lltodo2")
                            && newContainer.equals("llinprocess2")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"InProcess",0);


                    }else if (oldContainer.equals("llinprocess2")
                            && newContainer.equals("lldone2")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"Done",5);


                    } else if (oldContainer.equals("llinprocess2")
                            && newContainer.equals("lltodo2")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0, groupId,"ToDo",0);


                    }
                    else if (oldContainer.equals("lldone2")
                            && newContainer.equals("llinprocess2")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0, groupId,"InProcess",0);


                    }
                    else if (oldContainer.equals("lltodo3")
                            && newContainer.equals("llinprocess3")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"InProcess",0);


                    }else if (oldContainer.equals("llinprocess3")
                            && newContainer.equals("lldone3")) {

                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"Done",5);


                    } else if (oldContainer.equals("llinprocess3")
                            && newContainer.equals("lltodo3")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"ToDo",0);


                    }
                    else if (oldContainer.equals("lldone3")
                            && newContainer.equals("llinprocess3")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"InProcess",0);


                    }
                    count=0;
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            // Returning true, including for ACTION_DRAG_STARTED, keeps this view receiving the
            // later events of the drag, among them the drop.
            return true;
        }
    }

    /**
     * Removal must come first, because adding a view that still has a parent throws
     * IllegalStateException.
     */
    private void addAndRemoveView(ViewGroup ownerParent, LinearLayout viewData, View view){
        //remove the view from the layout
        ownerParent.removeView(view);

            //add the view that is to be dragged
        viewData.addView(view);
        view.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    public interface ShowGroupData{
        void showGroupData(String taskName);
    }
    public interface Send4PojoData{
        void send4Data(POJOSend4Data pojoSend4Data);
    }

    public interface Send2PojoData{
        void send2Data(POJOSend2Data pojoSend2Data);
    }

    public interface SendPojoData{
        void send3Data(POJOShowUserData pojoShowUserData);
    }

    public void setButtonText(GroupInfoList groupInfoList,Button assignButton){

        // With status 1 but a null or empty user list, the button is left exactly as it was.
        if(groupInfoList.getStatus()==1){
            if(groupInfoList.getGroupUserInfoList()!=null && groupInfoList.getGroupUserInfoList().size()>0){
                // Only the first user of the group is checked. firstName is compared
                // case-sensitively, lastName and userName ignoring case.
                if(groupInfoList.getGroupUserInfoList().get(0).getUserName().equals(firstName)||groupInfoList.getGroupUserInfoList().get(0).getUserName().equalsIgnoreCase(lastName) || groupInfoList.getGroupUserInfoList().get(0).getUserName().equalsIgnoreCase(userName)){
                    // For the current user's own task, the text toggles, and taskClickCount rises
                    // only on the change from assign to unassign.
                    if(assignButton.getText().toString().equalsIgnoreCase(getString(R.string.text_assigntome))){
                        assignButton.setText(getString(R.string.text_unassign));
                        assignButton.setBackgroundColor(getResources().getColor(R.color.gray));
                        taskClickCount++;
                    }else{
                        assignButton.setText(getString(R.string.text_assigntome));
                        assignButton.setBackgroundColor(getResources().getColor(R.color.blue_opacity));
                    }

                }else{

                    // A task held by someone else disables and dims the button. Only the
                    // status-other-than-1 branch below re-enables it and restores full alpha.
                    assignButton.setText(getString(R.string.text_assignedto)+" "+groupInfoList.getGroupUserInfoList().get(0).getUserName());
                    assignButton.setBackgroundColor(getResources().getColor(R.color.blue_opacity));
                    assignButton.setEnabled(false);
                    assignButton.setAlpha((float) .4);

                }
            }
        }else{
            assignButton.setText(getString(R.string.text_assigntome));
            assignButton.setEnabled(true);
            assignButton.setBackgroundColor(getResources().getColor(R.color.color_text_default_blue));
            assignButton.setAlpha((float) 1);
        }

    }

    /**
     * Ties go to the earlier argument, so (5, 7, 7) returns 7 from height2 and (4, 4, 2) returns
     * height1.
     */
    private int getGreatestHeight(int height1,int height2,int height3){
        int greatestHeight;
        if(height1>=height2 && height1 >= height3 ){
            greatestHeight = height1;
        }else if(height2>=height1 && height2>=height3){
            greatestHeight = height2;
        }else {
            greatestHeight = height3;
        }
        return greatestHeight;
    }
}
