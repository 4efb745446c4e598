/*
 * Binds a list of chat messages to rows of a list view, choosing one of three row layouts per
 * message. A message that has any responses gets the admin layout. Otherwise it is placed right or
 * left depending on whether its first name matches the name stored at login. Every layout then has
 * its sender name, query text and timestamp filled in, with ISO-style timestamps reformatted by
 * getDateAsString.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravonia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WebinarChatMessageAdapter extends BaseAdapter {
    private Context context;
    private List<PojoAddNewMessageToPage> messagesItems;
    /**
     * These fields are overwritten on each getView call, so they only ever refer to the row most
     * recently bound.
     */
    PojoAddNewMessageToPage currentMessage;
    SharedPreferences pref;
    TextView txt_createdBy,tvMessageDateAndTime,txt_content,txt_admin_reply,txt_reply_content;


    public WebinarChatMessageAdapter(Context context, List<PojoAddNewMessageToPage> messagesItems) {
        this.context = context;
        this.messagesItems = messagesItems;
        // The "Login" preferences supply the FirstName that getView compares against to decide
        // which side a message sits on.
        pref = context.getSharedPreferences("Login", 0);
    }

    @Override
    public int getCount() {
        return messagesItems.size();
    }

    @Override
    public PojoAddNewMessageToPage getItem(int position) {
        return messagesItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        currentMessage = messagesItems.get(position);

        // convertView is ignored, so every call inflates a fresh row with no parent.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View vi;
        if (currentMessage.getResponseList() != null && !currentMessage.getResponseList().isEmpty()) {
            // Only the first entry of the response list is shown.
            vi = mInflater.inflate(R.layout.chatmessage_admin, null);
            txt_admin_reply=(TextView)vi.findViewById(R.id.txt_admin_reply);
            txt_reply_content=(TextView)vi.findViewById(R.id.txt_reply_content);
            txt_reply_content.setText(currentMessage.getResponseList().get(0).getResponseText());

        } else {
            // The stored name defaults to "", so when none was saved only a message with an empty
            // first name goes right.
            if (currentMessage.getFirstName().equals(pref.getString("FirstName", ""))) {
                vi = mInflater.inflate(R.layout.webinar_chatmessage_right, null);
            } else {
                vi = mInflater.inflate(R.layout.webinar_chatmessage_left, null);
            }
        }

        // These ids are looked up in whichever of the three layouts was inflated, so each layout
        // must contain all three views.
        txt_createdBy = vi.findViewById(R.id.txt_createdBy);
        txt_content = vi.findViewById(R.id.txt_content);
        tvMessageDateAndTime=vi.findViewById(R.id.tvMessageDateAndTime);

        // ISO-style timestamps are reformatted for display, anything else is shown as is
        if(currentMessage.getAddedDate().contains("T")&&currentMessage.getAddedDate().contains("-")) {
            tvMessageDateAndTime.setText(getDateAsString(currentMessage.getAddedDate()));
        } else {
            tvMessageDateAndTime.setText(currentMessage.getAddedDate());
        }

        txt_createdBy.setText(currentMessage.getFirstName());
        txt_content.setText(currentMessage.getQueryText());

        return vi;
    }

    private String getDateAsString(String originalDate){
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            // parse reads from the start and ignores trailing text, so "2021-03-05T14:30:00.123"
            // still parses, using the default time zone.
            date=dft.parse(originalDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null) {
            return originalDate;
        }

        // For example "2021-03-05T14:30:00" becomes "Fri, 05 Mar 2021 02:30 PM" in an English locale;
        // hh is a 12-hour clock with an AM/PM marker.
        SimpleDateFormat displayFormat = new SimpleDateFormat("EE, dd MMM yyyy hh:mm a");
        return displayFormat.format(date);
    }

}
