/*
 * Adapts a list of ChatMessage objects for a list view, building each row from one of two message
 * layouts and filling in the sender and the message text. The list is held by reference, so
 * getCount and getView always reflect the caller's list as it is now.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravonia.R;

import java.util.List;

public class ChatMessageListAdapter extends BaseAdapter {
    SharedPreferences pref;
    ChatMessage m;
    private List<ChatMessage> messagesItems;

    private Activity context;

    public ChatMessageListAdapter(Activity context,
                                   List<ChatMessage> data) {
        this.context = context;
        this.messagesItems = data;
        pref = context.getSharedPreferences("Login",Context.MODE_PRIVATE);

    }

    @Override
    public int getCount() {
        return messagesItems.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return messagesItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The field m is overwritten on every call and then supplies the text set below, so it
        // only holds the row most recently drawn.
        m=messagesItems.get(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A true flag selects chatmessage_right and false selects chatmessage_left; a new view is
        // inflated on every call, whatever convertView holds.
        if (messagesItems.get(position).getisLeftRight()){

            convertView = mInflater.inflate(R.layout.chatmessage_right, null);

        }
        else {

            convertView = mInflater.inflate(R.layout.chatmessage_left, null);

        }

        // Both layouts must contain txt_createdBy and txt_content, or these lookups return null
        // and setText throws.
        TextView txtCreatedBy = (TextView) convertView.findViewById(R.id.txt_createdBy);
        TextView txtContent = (TextView) convertView.findViewById(R.id.txt_content);

        txtCreatedBy.setText(m.getCreatedBy());
        txtContent.setText(m.getMessage());

        return  convertView;

    }


}
