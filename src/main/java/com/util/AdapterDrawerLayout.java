/*
 * Feeds a navigation drawer's RecyclerView, where position 0 is a header showing the user's name
 * from the "Login" preferences and each later position is a menu row built from three parallel
 * arrays chosen in the constructor by the size of list_ATP. Binding a row sets its title, icon and
 * right-hand text, and attaches a click listener that maps the same position to an activity, the
 * language picker, the store link or the logout confirmation. The language picker stores the
 * chosen code and reopens the home screen in the new locale. The logout confirmation posts to the
 * server, and a 200 response clears the "Login" preferences and restarts at the splash screen.
 * mPref and callback_logout are assigned while holders are created and bound, so both dialogs rely
 * on that having happened first.
 */
package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravonia.ActivityChangePassword;
import com.dravonia.ActivityClp;
import com.dravonia.ActivityPromoDetails;
import com.dravonia.ActivityProviderList;
import com.dravonia.ActivitySplashScreen;
import com.dravonia.ActivitySupportCentreHomePage;
import com.dravonia.ActivityTermsAndConditions;
import com.dravonia.ActivityViewMyCertificates;
import com.dravonia.ActivityWebinarHome;
import com.dravonia.HomePage;
import com.dravonia.LongRunningOperationPost2;
import com.dravonia.R;
import com.dravonia.UILApplication;

import java.util.ArrayList;

/**
 * Adapter positions are one ahead of the array indexes, because the header takes position 0 and
 * row p reads index p - 1 from every array.
 */
public class AdapterDrawerLayout extends RecyclerView.Adapter<AdapterDrawerLayout.ViewHolder>{


    /**
     * Used for resources, preferences, inflating views and dialogs, and starting activities;
     * refreshViews_newLanguage casts it to Activity, so it must be an Activity for the language
     * change to work.
     */
    private Context context;

     /**
      * Logout confirmation built by showDialog and kept in a field so both of its button handlers
      * can dismiss it.
      */
     private  Dialog dialog_settings;
    /**
     * Language picker built by showLanguageDialog and kept in a field so the list's item listener
     * can dismiss it after a choice.
     */
    Dialog d1;
    /**
     * Forwarded as the "list_ATP" extra in the navigation intents; more than one entry also adds
     * the select-provider row to the menu.
     */
    ArrayList<PojoAtpList> list_ATP;

    public static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on IF the view at position 0 or one other
    public static final int TYPE_ITEM = 1;    // Declaring Variable to Understand which View is being worked on
    /**
     * Assigned anew in every onCreateViewHolder call and handed to the logout request by
     * showDialog, so at least one holder must exist first, which is the case whenever a row can be
     * clicked.
     */
    ApiResultCallback callback_logout;
    LongRunningOperationPost2 longpost;

    /**
     * Reassigned to the "Login" preferences on every bind and in the logout callback;
     * refreshViews_newLanguage reads it without setting it itself.
     */
    SharedPreferences mPref;
    //            this string array is used for providing title names of the list
    String[] mNavTitles;
    /**
     * Right-hand text for each row at index position - 1; only the language row has a preset
     * label, and the other entries stay empty unless onBindViewHolder fills them.
     */
    String[] textRight;
    //    this int array is used to provide logo for each section List
    int mIcons[];
    /**
     * Shared field overwritten on every bind, with the regular face for rows and the medium face
     * for the header.
     */
    Typeface typeface;


    /**
     * Builds mNavTitles, textRight and mIcons as parallel arrays of equal length, 11 or 10, so one
     * index selects a row's title, right text and icon; adding or removing a row means editing all
     * three arrays and the position numbers in onBindViewHolder.
     */
    public AdapterDrawerLayout(Context context, ArrayList<PojoAtpList> list_ATP) {
        this.context = context;
        this.list_ATP = list_ATP;


        // A null list, or one with zero or one entry, leaves out the select-provider row, so every
        // row after webinars moves up one position.
        if(list_ATP != null && list_ATP.size()>1) {
        	mNavTitles = new String[]{context.getResources().getString(R.string.title_homepage), context.getResources().getString(R.string.title_support), context.getResources().getString(R.string.text_aboutvmedu),
                    context.getResources().getString(R.string.webinars), context.getResources().getString(R.string.text_selectprovider),
                    context.getResources().getString(R.string.text_view_mycertificates), context.getResources().getString(R.string.text_refer_friend),
                    context.getResources().getString(R.string.title_changepasswordpage), context.getResources().getString(R.string.text_app_language),
                    context.getResources().getString(R.string.text_rateus),context.getResources().getString(R.string.text_logout)};

            // Index 8 is the language row, shown at adapter position 9.
            textRight = new String[]{"", "", "", "", "", "", "", "", context.getResources().getString(R.string.text_English), "", ""};
            mIcons = new int[]{R.drawable.ic_home, R.drawable.ic_support, R.drawable.about_dravonia,R.drawable.icon_webinars, R.drawable.ic_select_providers,
                    R.drawable.ic_view_my_certificate, R.drawable.ic_refer_afriend, R.drawable.ic_change_password,
                    R.drawable.ic_language, R.drawable.ic_rate_us, R.drawable.ic_log_out};

        }else{
        	mNavTitles = new String[]{context.getResources().getString(R.string.title_homepage), context.getResources().getString(R.string.title_support),
                     context.getResources().getString(R.string.text_aboutvmedu), context.getResources().getString(R.string.webinars),context.getResources().getString(R.string.text_view_mycertificates),
                    context.getResources().getString(R.string.text_refer_friend), context.getResources().getString(R.string.title_changepasswordpage),
                    context.getResources().getString(R.string.text_app_language),context.getResources().getString(R.string.text_rateus), context.getResources().getString(R.string.text_logout)};

            // Index 7 is the language row here, adapter position 8, since the select-provider row
            // is absent.
            textRight = new String[]{"", "", "", "","","", "", context.getResources().getString(R.string.text_English), "", ""};
            mIcons = new int[]{R.drawable.ic_home, R.drawable.ic_support, R.drawable.about_dravonia,R.drawable.icon_webinars,
                   R.drawable.ic_view_my_certificate,R.drawable.ic_refer_afriend,R.drawable.ic_change_password, R.drawable.ic_language, R.drawable.ic_rate_us, R.drawable.ic_log_out};

        }

    }

    /**
     * One class serves both layouts; only the fields for the inflated view type are set and the
     * rest stay null, so Holderid tells onBindViewHolder which set it may touch.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        int Holderid;

        TextView textView;
        TextView rowTextRight;
        ImageView imageView;
        TextView txt_myAccount;
        View separator;
        RelativeLayout layout_item;
        ColorStateList rightColors;
        Drawable rightBackground;
        int rightPaddingLeft;
        int rightPaddingRight;
        int myAccountVisibility;
        int separatorVisibility;



        ImageView profile;
        TextView Name;
        RelativeLayout relativelayoutHeader;


        /**
         * Any ViewType other than TYPE_ITEM is handled as a header.
         */
        public ViewHolder(View itemView,int ViewType) {
            super(itemView);

            if(ViewType == TYPE_ITEM){
                layout_item = (RelativeLayout)itemView.findViewById(R.id.layout_item);
                textView = (TextView) itemView.findViewById(R.id.rowText);
                rowTextRight = (TextView) itemView.findViewById(R.id.rowTextRight);
                imageView = (ImageView) itemView.findViewById(R.id.rowIcon);
			    separator = itemView.findViewById(R.id.view);
                txt_myAccount = (TextView)itemView.findViewById(R.id.txt_myaccount);
                // Records the row's original styling once, so onBindViewHolder can restore it when
                // a recycled holder that showed the support badge or the My Account heading is
                // reused at another position.
                rightColors = rowTextRight.getTextColors();
                rightBackground = rowTextRight.getBackground();
                rightPaddingLeft = rowTextRight.getPaddingLeft();
                rightPaddingRight = rowTextRight.getPaddingRight();
                myAccountVisibility = txt_myAccount.getVisibility();
                separatorVisibility = separator.getVisibility();
                Holderid = 1;                                               // setting holder id as 1 as the object being populated are of type item row
            } else {


                relativelayoutHeader = (RelativeLayout) itemView.findViewById(R.id.relativelayoutHeader);
                Name = (TextView) itemView.findViewById(R.id.name);         // Creating TextView object with the id of name (from header.xml).
                profile = (ImageView) itemView.findViewById(R.id.circleView);    // Creating Image object with the id of circleView (from header.xml).

                Holderid = 0;                                               // Setting holder id = 0 as the object being populated are of type header view
            }
        }
    }

    /**
     * Inflates item_row for rows and header for position 0; getItemViewType yields only these two
     * types, so the final null return is not reached through this adapter's own view types.
     */
    @Override
    public AdapterDrawerLayout.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {



        // Only a 200 response acts: it clears every "Login" preference and starts the splash
        // screen with NEW_TASK and CLEAR_TASK, so the current task's screens are removed and Back
        // cannot return to them. Other codes do nothing here.
        callback_logout = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String serverResponse, int responsecode) {

                if (responsecode == 200) {

                    Intent intent = new Intent(context, ActivitySplashScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mPref = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = mPref.edit();
                    edit.clear();
                    edit.apply();

                    context.startActivity(intent);

                }

            }

        };


        View v;                                                         // Creating a View object
        if (i == TYPE_ITEM) {
//            Inflating recycle view item layout
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
//               Creating new objects. Here in this method we are inflating the respective layout according to the Viewtype. If the viewtype is for header it returns Header viewholder or else it returns the item viewholder.

            ViewHolder vhItem = new ViewHolder(v, i);
            return vhItem; // Returning the created object

        } else if (i == TYPE_HEADER) {

//            Inflating header layout
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);

//               Creating new objects. Here in this method we are inflating the respective layout according to the Viewtype. If the viewtype is for header it returns Header viewholder or else it returns the item viewholder.
            ViewHolder vhHeader = new ViewHolder(v, i);

            return vhHeader; //returning the object created

        }
        return null;
    }

    /**
     * Position 0 binds the header; positions 1 onward bind a row from index position - 1 and
     * attach a click listener keyed by the same position, so the displayed order and the click
     * mapping must stay aligned.
     */
    public void onBindViewHolder(ViewHolder holder, final int position) {

    	// Read again on every bind, so the support badge and referral count show the values stored
    	// at that moment.
    	mPref = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
//           Checking the holder view type for viewholder
        if (holder.Holderid == 1) {
            // position 0 is the header, so item rows are offset by one
            holder.textView.setText(mNavTitles[position - 1]);
//            Setting the text data from array to the textView of recycleview item
            holder.imageView.setImageResource(mIcons[position - 1]);
            // The font is loaded from assets on every row bind.
            typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
            holder.rowTextRight.setTypeface(typeface);
            // Restores the styling saved in the holder before applying position-specific changes;
            // without this, a recycled view could keep the badge background, white text, fixed
            // padding or visible heading from its earlier position.
            holder.rowTextRight.setBackground(holder.rightBackground);
            holder.rowTextRight.setPadding(holder.rightPaddingLeft, holder.rowTextRight.getPaddingTop(), holder.rightPaddingRight, holder.rowTextRight.getPaddingBottom());
            holder.rowTextRight.setText(textRight[position - 1]);
            holder.rowTextRight.setTextColor(holder.rightColors);
            holder.txt_myAccount.setVisibility(holder.myAccountVisibility);
            holder.separator.setVisibility(holder.separatorVisibility);

            // Support is position 2 in both menus, so no list_ATP check is needed. The badge shows
            // TotalSupportCenterCount; for a count of 3 the horizontal padding is set to 15 pixels
            // on each side, while for 10 or more the restored padding is kept. A missing key reads
            // as 0.
            if(position==2){
                holder.rowTextRight.setBackgroundResource(R.drawable.design_notificationcount);
                if(mPref.getInt("TotalSupportCenterCount", 0)<10){
                    holder.rowTextRight.setPadding(15,holder.rowTextRight.getPaddingTop(), 15,holder.rowTextRight.getPaddingBottom());
                }
                holder.rowTextRight.setText(Integer.toString(mPref.getInt("TotalSupportCenterCount", 0)));
			    holder.rowTextRight.setTextColor(ContextCompat.getColor(context, R.color.color_colorwhite));
            } else if (position==3){

                // Shows the My Account heading and separator only at the third row, which marks
                // the start of that section of the menu.
                holder.txt_myAccount.setVisibility(View.VISIBLE);
                holder.separator.setVisibility(View.VISIBLE);

            }

            // The refer-a-friend and language rows sit at positions 7 and 9 when the
            // select-provider row exists, and at 6 and 8 when it does not.
            if(list_ATP != null && list_ATP.size()>1){
                if (position == 7) {
                    // A stored count of 4 shows "4" followed directly by text_remaining; a missing
                    // key shows 0.
                    holder.rowTextRight.setText(mPref.getInt("ReferAFriendCount", 0)+ context.getResources().getString(R.string.text_remaining));
                }
                if (position==9){

                    // Compares the current language code, ignoring case, with each supported code
                    // in turn; a code matching none of them falls through to the English label.
                    if(UILApplication.getPreferredLanguage().equalsIgnoreCase(context.getResources().getString(R.string.language_code_es))){
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_espaol));
                    }else if(UILApplication.getPreferredLanguage().equalsIgnoreCase(context.getResources().getString(R.string.language_code_fr))){
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_Franais));
                    }else if(UILApplication.getPreferredLanguage().equalsIgnoreCase(context.getResources().getString(R.string.language_code_de))){
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_Deutsch));
                    }else if(UILApplication.getPreferredLanguage().equalsIgnoreCase(context.getResources().getString(R.string.language_code_pt))){
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_portugus));
                    }else if(UILApplication.getPreferredLanguage().equalsIgnoreCase(context.getResources().getString(R.string.language_code_it))){
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_Italian));
                    }else if(UILApplication.getPreferredLanguage().equalsIgnoreCase(context.getResources().getString(R.string.language_code_ar))){
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_Arabic));
                    }else{
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_English));
                    }
                }
            }else{
                // Same referral and language labels as above, one position earlier because the
                // menu has no select-provider row.
                if (position == 6) {
                    holder.rowTextRight.setText(mPref.getInt("ReferAFriendCount", 0)+ context.getResources().getString(R.string.text_remaining));
                }
                if (position==8){

                    if(UILApplication.getPreferredLanguage().equalsIgnoreCase(context.getResources().getString(R.string.language_code_es))){
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_espaol));
                    }else if(UILApplication.getPreferredLanguage().equalsIgnoreCase(context.getResources().getString(R.string.language_code_fr))){
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_Franais));
                    }else if(UILApplication.getPreferredLanguage().equalsIgnoreCase(context.getResources().getString(R.string.language_code_de))){
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_Deutsch));
                    }else if(UILApplication.getPreferredLanguage().equalsIgnoreCase(context.getResources().getString(R.string.language_code_pt))){
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_portugus));
                    }else if(UILApplication.getPreferredLanguage().equalsIgnoreCase(context.getResources().getString(R.string.language_code_it))){
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_Italian));
                    }else if(UILApplication.getPreferredLanguage().equalsIgnoreCase(context.getResources().getString(R.string.language_code_ar))){
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_Arabic));
                    }else{
                        holder.rowTextRight.setText(context.getResources().getString(R.string.language_English));
                    }
                }
            }


            // A new listener is set on every bind and replaces the one left from the view's
            // previous position; position is final, so the listener acts on the position it was
            // bound at.
            holder.layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {




                    // Checks the list_ATP size again, so clicks use the same row layout the
                    // constructor chose.
                    if(list_ATP != null && list_ATP.size()>1){
                        if (position == 1) {

                            // ProviderType 4 opens HomePage; any other value, including a missing
                            // key read as 0, opens ActivityClp with FromScreen set to "HomePage".
                            if(mPref.getInt("ProviderType",0) == 4){
                                Intent intent = new Intent(context, HomePage.class);
                                intent.putExtra("list_ATP",list_ATP);
                                // CLEAR_TOP means that if the target activity is already in the
                                // task, the activities above it are finished instead of a second
                                // copy being stacked.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                            }else{
                                Intent intent = new  Intent(context, ActivityClp.class);
                                intent.putExtra("list_ATP",list_ATP);
                                intent.putExtra("FromScreen","HomePage");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                            }
                        } else  if (position == 2) {
                            Intent intent = new Intent(context, ActivitySupportCentreHomePage.class);
                            intent.putExtra("list_ATP",list_ATP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);

                        } else if (position == 3) {


                            Intent intent = new Intent(context, ActivityTermsAndConditions.class);
                            intent.putExtra("list_ATP",list_ATP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);


                        }else if (position==4){

                            Intent intent = new Intent(context, ActivityWebinarHome.class);
                            intent.putExtra("list_ATP",list_ATP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);



                        }else if(position==5){

                            // Reached only in the longer menu, where position 5 is the
                            // select-provider row.
                            Intent intent = new Intent(context, ActivityProviderList.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("list_ATP", list_ATP);
                            context.startActivity(intent);

                        }else if (position==6){

                            Intent intent = new Intent(context, ActivityViewMyCertificates.class);
                            intent.putExtra("list_ATP",list_ATP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);

                        }else if (position==7){
                            Intent intent = new Intent(context, ActivityPromoDetails.class);
                            intent.putExtra("list_ATP",list_ATP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);

                        }else if (position==8){
                            Intent intent = new Intent(context, ActivityChangePassword.class);
                            intent.putExtra("list_ATP",list_ATP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);

                        }else if (position==9){
                            // Opens the language picker instead of starting an activity.
                            showLanguageDialog();


                        }else if (position==10){
                            // This opens the store listing through the market: scheme. Without an
                            // app that handles that scheme nothing opens.
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dravonia")));
                            } catch (ActivityNotFoundException e) {
                                // A missing handler is only logged, and the drawer stays as it is.
                                e.printStackTrace();
                            }

                        }else if (position==11){

                            // Logout goes through a confirmation dialog and does not run at once.
                            showDialog();

                        }
                    }else{
                        // Same actions as the longer menu without the select-provider row:
                        // positions 5 to 10 here match positions 6 to 11 there.
                        if (position == 1) {

                            if(mPref.getInt("ProviderType",0) == 4){
                                Intent intent = new Intent(context, HomePage.class);
                                intent.putExtra("list_ATP",list_ATP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                            }else{
                                Intent intent = new  Intent(context, ActivityClp.class);
                                intent.putExtra("list_ATP",list_ATP);
                                intent.putExtra("FromScreen","HomePage");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                            }
                        } else  if (position == 2) {

                            Intent intent = new Intent(context, ActivitySupportCentreHomePage.class);
                            intent.putExtra("list_ATP",list_ATP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }else if (position == 3) {

                            Intent intent = new Intent(context, ActivityTermsAndConditions.class);
                            intent.putExtra("list_ATP",list_ATP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);


                        }else if (position==4){

                            Intent intent = new Intent(context, ActivityWebinarHome.class);
                            intent.putExtra("list_ATP",list_ATP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);

                        }else if (position==5){

                            Intent intent = new Intent(context, ActivityViewMyCertificates.class);
                            intent.putExtra("list_ATP",list_ATP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }else if (position == 6) {
                            Intent intent = new Intent(context, ActivityPromoDetails.class);
                            intent.putExtra("list_ATP",list_ATP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);

                        }else if (position==7){
                            Intent intent = new Intent(context, ActivityChangePassword.class);
                            intent.putExtra("list_ATP",list_ATP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);

                        }else if (position==8){
                            // Language row in the shorter menu.
                            showLanguageDialog();


                        }else if (position==9){
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dravonia")));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }

                        }else if (position==10){

                            // Logout row in the shorter menu.
                            showDialog();

                        }
                    }




                }
            });

        } else {

            // Header bind: fixed background and profile image.
            holder.relativelayoutHeader.setBackgroundResource(R.drawable.ic_drawerlayout);
            holder.profile.setImageResource(R.drawable.ic_profile_pic);

            // Both names default to empty, so when neither is stored the header shows a single
            // space.
            holder.Name.setText(context.getSharedPreferences("Login",Context.MODE_PRIVATE).getString("FirstName","")+" "+context.getSharedPreferences("Login",Context.MODE_PRIVATE).getString("LastName",""));
            typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
            holder.Name.setTypeface(typeface);
//            Similarly we set the resources for header view
        }



    }

    /**
     * Shows six language names and keeps a list of their codes in the same order, so the tapped
     * index selects the code. For example, index 2 is language_portugus in the display list and
     * language_code_pt in the code list.
     */
    public void showLanguageDialog(){
        ArrayList<String> list_language = new ArrayList<>();
        list_language.add(context.getResources().getString(R.string.language_English));
        list_language.add(context.getResources().getString(R.string.language_espaol));
        list_language.add(context.getResources().getString(R.string.language_portugus));
        list_language.add(context.getResources().getString(R.string.language_Franais));
        list_language.add(context.getResources().getString(R.string.language_Deutsch));
        list_language.add(context.getResources().getString(R.string.language_Italian));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_setting_language, null);

        final TextView textView = (TextView) v.findViewById(R.id.text_title);
        final TextView LogoutbutttonText = (TextView) v.findViewById(R.id.logout);
        // The shared settings layout also holds a logout button and title drawables, which are
        // hidden or removed here for the language picker.
        LogoutbutttonText.setVisibility(View.GONE);
        textView.setCompoundDrawables(null, null, null, null);
        textView.setText(context.getResources().getString(R.string.text_changelanguage));
        ListView listView = (ListView) v.findViewById(R.id.list_language);
        // The names are shown with the platform's one-line list item layout.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, list_language));

        // language codes in the same order as the displayed language names
        final ArrayList<String> array_languagecode = new ArrayList<>();
        array_languagecode.add(context.getResources().getString(R.string.language_code_en));
        array_languagecode.add(context.getResources().getString(R.string.language_code_es));
        array_languagecode.add(context.getResources().getString(R.string.language_code_pt));
        array_languagecode.add(context.getResources().getString(R.string.language_code_fr));
        array_languagecode.add(context.getResources().getString(R.string.language_code_de));
        array_languagecode.add(context.getResources().getString(R.string.language_code_it));

        final ArrayList<Integer> array_position = new ArrayList<>();
        array_position.add(1);
        array_position.add(2);
        array_position.add(3);
        array_position.add(4);
        array_position.add(5);
        array_position.add(6);
        array_position.add(7);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // d1 is assigned and shown before any item can be tapped, so it refers to this
                // dialog when the listener runs.
                d1.dismiss();
                // Stores the chosen code first, then refreshes, so the refresh reads the new
                // preference.
                UILApplication.updatePreferredLanguage(array_languagecode.get(position));
                 refreshViews_newLanguage();

            }


        });

        // The dialog shows only the inflated layout, with no builder title or buttons.
        alertDialogBuilder.setView(v);
        d1 = alertDialogBuilder.create();
        d1.show();

    }

    /**
     * Applies the locale from "PreferredLanguage" in mPref, defaulting to "en", then reopens the
     * home screen chosen by ProviderType and finishes the current activity so it is rebuilt in the
     * new language. mPref must already be set by onBindViewHolder, and a context that is not an
     * Activity throws ClassCastException at the cast.
     */
    public void refreshViews_newLanguage(){
        LocaleHelper.setLocale(context, mPref.getString("PreferredLanguage","en"));
        if(mPref.getInt("ProviderType",0) == 4){
            Intent intent  = new Intent(context, HomePage.class);
            intent.putExtra("list_ATP",list_ATP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity)context).finish();
        }else{
            Intent intent  = new  Intent(context, ActivityClp.class);
            intent.putExtra("FromScreen","HomePage");
            intent.putExtra("list_ATP",list_ATP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity)context).finish();
        }
    }    

    private boolean isPositionHeader(int position) {
        return position == 0;
        //Returns true if it is at position 0 or else returns false
    }

    @Override
    public int getItemCount() {
        return mNavTitles.length + 1;
//        Returns the number of items in the array mNavTitles plus one for the header
    }

    /**
     * Only position 0 is a header; every other position is a menu row.
     */
    @Override
    public int getItemViewType(int position) {
         if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * OK starts the logout POST to App_Server followed by Logout_Url, with callback_logout
     * handling the response later; the dialog is dismissed as soon as the request starts, not when
     * it finishes. If creating or starting the request throws, the exception is printed and the
     * dialog stays open. Cancel only dismisses.
     */
    public void showDialog(){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.dailog_alert));
        alertDialogBuilder.setMessage(context.getResources().getString(R.string.alert_logout));
        alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.alert_button_ok),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        try {

                            longpost = new LongRunningOperationPost2(context, callback_logout, context.getResources().getString(R.string.App_Server)+context.getResources().getString(R.string.Logout_Url), false);

                            longpost.execute();

                            dialog_settings.dismiss();
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                });
        alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.alert_button_cancel),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    	dialog_settings.dismiss();
                    }
                });


        // Assigned before show so both button handlers can dismiss it through the field.
        dialog_settings = alertDialogBuilder.create();
        dialog_settings.show();

    }
}
