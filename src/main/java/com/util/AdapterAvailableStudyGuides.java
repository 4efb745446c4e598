/*
 * Binds a list of study-guide entries to rows that show a title, a segmented progress bar and a
 * completion percentage, and starts a PDF download when a row's download icon is tapped. The list
 * comes from the constructor and is read directly by getCount and getView; ArrayAdapter's own item
 * storage is not used. Each row keeps its views in a ViewHolder stored as the view tag. A tap
 * encodes the entry's PDF URL, enqueues it with the system DownloadManager, and then queries that
 * one download once. DownloadData assigns the downloadManager field, so it has to run before the
 * status query.
 */
package com.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravonia.CustomProgressBar;
import com.dravonia.ProgressItem;
import com.dravonia.R;

import java.util.ArrayList;

public class AdapterAvailableStudyGuides extends ArrayAdapter<ArrayList<PojoStudyGuides>> {
    /**
     * Source for every row; getCount and getView index this list by position.
     */
    ArrayList<PojoStudyGuides> list_Guides;
    ArrayList<ProgressItem> progressItemList;
    Context context;
    /**
     * Null until the first tap; DownloadData assigns it and Check_Image_Status reads it
     * afterwards.
     */
    private DownloadManager downloadManager;

    public AdapterAvailableStudyGuides(Context context, int resource, ArrayList<PojoStudyGuides> list_Guides,ArrayList<ProgressItem> progressItemList) {
        // No items are handed to ArrayAdapter here, so its internal list stays empty; getCount is
        // overridden to report list_Guides instead.
        super(context, resource);
        this.context = context;
        this.list_Guides = list_Guides;
        this.progressItemList=progressItemList;
    }

    @Override
    public int getPosition(ArrayList<PojoStudyGuides> item) {
        return super.getPosition(item);
    }
    @Override
    public int getCount() {
        // An empty list gives zero rows; a null list would throw on the first layout pass.
        return list_Guides.size();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Views are inflated and looked up only for a new row; a recycled row gets its cached
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null parent, the layout_ attributes on the inflated root are not applied.
            convertView = inflater.inflate(R.layout.list_defaultstudyguide, null);
            holder.text_chapterName = (TextView) convertView.findViewById(R.id.text_chapterName);
            holder.text_progresscomplete = (TextView) convertView.findViewById(R.id.text_progresscomplete);
            holder.seekbar = (CustomProgressBar) convertView.findViewById(R.id.seekBar0);
            holder.imageViewdownloadpdf=(ImageView)convertView.findViewById(R.id.downloadpdf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        holder.text_chapterName.setText(list_Guides.get(position).getTitle());

        // mutate() gives this bar its own thumb drawable, so setting alpha 0 hides only this thumb
        // and not others that share the same drawable state.
        holder.seekbar.getThumb().mutate().setAlpha(0);
        // Only exactly 100 turns the text green, so 99 stays the default colour. Both branches set
        // a colour so a recycled row does not keep green.
        if (list_Guides.get(position).getCompleted() ==100) {
            holder.text_progresscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_xsmall_green));
        } else {
            holder.text_progresscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_xsmall));
        }
        // A new listener is set on every bind, which replaces the one from the row's earlier
        // position, so the captured position always matches what is shown.
        holder.imageViewdownloadpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{

                  //Get your Url here.
                    String url =Uri.encode(list_Guides.get(position).getPDFFileUrl(), "@#&=*+-_.,:!?()/~'%");
                    Uri download_Uri = Uri.parse(url);


                    // The enqueue has to come first because it assigns the downloadManager that
                    // the status check queries.
                    long download_Id = DownloadData(download_Uri,view);
                    Check_Image_Status(download_Id);
                }catch (Exception e) {

                    // Any exception from building or enqueuing the request is printed, and the tap
                    // has no further effect.
                    e.printStackTrace();
                }

            }
            // Looks up only the id just enqueued, and the cursor is closed in finally even if
            // reading throws.
            private void Check_Image_Status(long downloadId) {
                DownloadManager.Query catImgDownloadQuery = new DownloadManager.Query();
                catImgDownloadQuery.setFilterById(downloadId);
                Cursor catCursor = downloadManager.query(catImgDownloadQuery);
                try {
                    // If there is no row for this id, the status is not read.
                    if (catCursor.moveToFirst()) {
                        DownloadStatus(catCursor, downloadId);
                    }
                } finally {
                    catCursor.close();
                }
            }
            // Reads the status, the reason code and the local filename from the cursor's current
            // row into locals.
            private void DownloadStatus(Cursor cursor, long DownloadId) {

                //column for download  status
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                //column for reason code if the download failed or paused
                int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                int reason = cursor.getInt(columnReason);
                //get the download filename

                int filenameIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                String filename = cursor.getString(filenameIndex);

            }
            // Builds a request titled with the tapped entry's title, enqueues it, and returns the
            // id the system assigns to the download.
            private long DownloadData(Uri uri,View view) {

                long downloadReference;

                // Create request for android download manager
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(uri);

                //Setting title of request
                request.setTitle(list_Guides.get(position).getTitle());

                //Setting description of request
                request.setDescription("Downloading Attachment....");

                // A destination is set only when the clicked view is the download icon; otherwise
                // the manager chooses its default location.
                if (view.getId() == R.id.downloadpdf) {

                    //Setting the location where the file will be stored
                    request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "AndroidTutorialPoint.pdf");

                }
                //Enqueue download and save into reference row

                request.setVisibleInDownloadsUi(true);
                // The notification stays visible while downloading and after the download
                // completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                downloadReference = downloadManager.enqueue(request);

                return downloadReference;
            }
        });
        // The bar gets this entry's own segments, and invalidate makes it redraw with them instead
        // of with the recycled row's data.
        holder.seekbar.initData(list_Guides.get(position).getProgressItemList());
        holder.seekbar.invalidate();
        // The number is written in front of the resource text, so a value of 40 shows "40"
        // followed by that suffix.
        holder.text_progresscomplete.setText(list_Guides.get(position).getCompleted() + context.getResources().getString(R.string.text_percentagecomplete));
        holder.text_progresscomplete.setVisibility(View.VISIBLE);

        return convertView;
    }
    private class ViewHolder {
        private CustomProgressBar seekbar;
        TextView text_chapterName;
        TextView text_chapterIndex,text_progresscomplete;
        ImageView imageViewdownloadpdf;
    }
}
