/*
 * Fills a ListView with the messages of a thread, inflating a right or left bubble layout per
 * message and showing HTML bodies in a WebView and plain ones in a TextView. An attachment shows
 * as its file name; tapping it opens a dialog whose image GetBitmap loads in the background, and
 * the dialog appears only once that load ends. The dialog's download button saves the row position
 * in the "Login" preferences and requests storage permission with request code 113.
 * DownloadFileFromURL is a separate static task that saves a URL's file under the external
 * Download/DravoNia folder with a progress dialog. It reports completion through the static
 * downloadResult field.
 */
package com.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.dravonia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class messageListAdapter extends BaseAdapter {

    private Activity context;
    private List<Msg> messagesItems;
    /**
     * Set on every getView call, so it holds whichever row was bound most recently.
     */
    Msg message;
    /**
     * Written by DownloadFileFromURL in the background and read in onPostExecute; being static, it
     * is shared by all download tasks.
     */
    static String downloadResult;
    static URL fileUrl;
    static URL bitmapUrl;
    Bitmap bitmap;
    /**
     * The dialog and its views are adapter fields so GetBitmap can fill and show the dialog opened
     * by the latest attachment tap.
     */
    Dialog showAttachmentDialog;
    ImageView imageViewAttachment;
    ProgressBar progressBar;
    RelativeLayout layout;
    Button btnDownload;
    SharedPreferences pref;

    public messageListAdapter(Activity context, List<Msg> navDrawerItems) {

        this.context = context;
        this.messagesItems = navDrawerItems;
        pref = context.getSharedPreferences("Login", 0);
    }

    @Override
    public int getCount() {
        return messagesItems.size();
    }

    @Override
    public Msg getItem(int position) {
        return messagesItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Same object as messagesItems.get(position); the Msg cast has no effect.
        message = (Msg) getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // convertView is overwritten in both branches, so every call inflates a new row and no
        // view is reused.
        View convertview1 = convertView;
        if (messagesItems.get(position).getisLeftRight()) {
            convertview1 = mInflater.inflate(R.layout.list_item_message_right, null);
        } else {

            convertview1 = mInflater.inflate(R.layout.list_item_message_left, null);
        }
        TextView txt_CreatedBy = (TextView) convertview1.findViewById(R.id.txt_createdBy);
        TextView txt_Content = (TextView) convertview1.findViewById(R.id.txt_Content);
        final WebView webview_Content = (WebView) convertview1.findViewById(R.id.webview_Content);
        final TextView txt_Attach = (TextView) convertview1.findViewById(R.id.txt_Attach);
        TextView txt_CreatedDate = (TextView) convertview1.findViewById(R.id.txt_createdDate);
        View view_pastTickets = (View) convertview1.findViewById(R.id.view_pasttickets);
        // getting message  data into the data view
        if (message.getMessage() != null) {

            // Any body containing "div" is loaded as HTML with an empty base URL and UTF-8; other
            // bodies go to the TextView and the WebView is hidden.
            if (message.getMessage().contains("div")) {
                webview_Content.loadDataWithBaseURL("", message.getMessage().trim(), "text/html", "UTF-8", null);
                txt_Content.setVisibility(View.GONE);
            } else {

                txt_Content.setText(message.getMessage().trim());
                webview_Content.setVisibility(View.GONE);
            }
        } else {

            txt_Content.setVisibility(View.GONE);
            webview_Content.setVisibility(View.GONE);
        }

        if (message.getAttach() != null) {

            // Shows only the part after the last '/', so "docs/photo.png" appears as "photo.png".
            String a[] = message.getAttach().split("/");
            txt_Attach.setText(a[a.length - 1]);
        } else {

            txt_Attach.setVisibility(View.GONE);
        }
        if (message.getCreatedBy() == null) {

            txt_CreatedBy.setText(context.getResources().getString(R.string.text_dravonia));
        } else {

            // Author names longer than nine characters are cut and end in "...": "Moderators" (10
            // characters) becomes "Moderator...".
            txt_CreatedBy.setText(getSafeSubstring(message.getCreatedBy(), 9));
        }
        txt_CreatedDate.setText(message.getDate());

        // A non-empty file name shows both the attachment text and the past-tickets view;
        // otherwise they keep the visibility set above or in the layout.
        if (!txt_Attach.getText().toString().equals("")) {

            txt_Attach.setVisibility(View.VISIBLE);
            view_pastTickets.setVisibility(View.VISIBLE);
        }

        // The handler reads the attachment through position, because the message field by then
        // holds whichever row was bound last.
        txt_Attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAttachmentDialog = new Dialog(context);
                showAttachmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                showAttachmentDialog.setContentView(R.layout.showattachment_dialog);
                imageViewAttachment = (ImageView) showAttachmentDialog.findViewById(R.id.img_attach);
                btnDownload = (Button) showAttachmentDialog.findViewById(R.id.btn_download);
                ImageView img_close = (ImageView) showAttachmentDialog.findViewById(R.id.img_close);
                progressBar = (ProgressBar) showAttachmentDialog.findViewById(R.id.showattach_progressbar);

                // The dialog is built here but shown only in GetBitmap.onPostExecute, once the
                // image load has ended.
                GetBitmap getBimap = new GetBitmap();
                getBimap.execute(messagesItems.get(position).getAttach());

                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showAttachmentDialog.dismiss();
                    }
                });

                // Only this button and the close image dismiss the dialog, since it is made
                // non-cancelable below.
                btnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showAttachmentDialog.dismiss();
                        // The row position is saved before the permission request, because the
                        // permission result returns to the activity, not to this listener.
                        SharedPreferences.Editor mEditors = pref.edit();
                        mEditors.putInt("ListMessagesPosition", position);
                        mEditors.apply();
                        // Request code 113 identifies this storage-permission request in the
                        // activity's permission result.
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 113);
                    }
                });

                showAttachmentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                showAttachmentDialog.setCancelable(false);

            }
        });

        return convertview1;

    }

    /**
     * Null and empty strings, and strings up to maxLength characters, are returned unchanged.
     */
    public String getSafeSubstring(String s, int maxLength) {
        if (!TextUtils.isEmpty(s) && s.length() > maxLength) {
            return s.substring(0, maxLength) + "...";
        }
        return s;
    }

    /**
     * Loads the tapped attachment as an image off the main thread, then fills and shows the
     * attachment dialog.
     */
    class GetBitmap extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {

            // Any failure in opening the URL or decoding leaves the bitmap null; the stream is
            // closed in the finally block even when decoding throws.
            bitmap = null;
            try {
                bitmapUrl = new URL(params[0]);
                InputStream in = bitmapUrl.openConnection().getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

            return bitmap;
        }

        /**
         * Runs even when loading failed, so the dialog still opens, with an empty image, and shows
         * the download button.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            imageViewAttachment.setImageBitmap(result);
            progressBar.setVisibility(View.GONE);
            btnDownload.setVisibility(View.VISIBLE);
            showAttachmentDialog.show();
        }
    }

    /**
     * Static, so it keeps its own context and does not hold the adapter; it can be started from
     * outside the adapter with a file URL.
     */
    public static class DownloadFileFromURL extends AsyncTask<String, String, String> {

        ProgressDialog pDialog;

        Context context;

        public DownloadFileFromURL(Context context) {
            this.context = context;
        }

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Horizontal progress from 0 to 100 that the user cannot cancel; it stays up until
            // onPostExecute.
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(context.getString(R.string.text_downloading_please_wait));
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            HttpURLConnection urlConnection = null;
            InputStream input = null;
            FileOutputStream outputStream = null;
            try {
                // Cleared first so a task that fails reports no success left over from an earlier
                // download.
                downloadResult = "";
                fileUrl = new URL(f_url[0]);
                urlConnection = (HttpURLConnection) fileUrl.openConnection();
                urlConnection.connect();

                // getting file length
                int lenghtOfFile = urlConnection.getContentLength();

                // input stream to read file
                input = urlConnection.getInputStream();

                // Files go into Download/DravoNia under the external storage root, and the folder
                // is created if absent.
                File file = new File(Environment.getExternalStorageDirectory().toString(), "Download/DravoNia");
                file.mkdirs();

                // The saved file is named after the last path segment of the URL and replaces any
                // file with that name.
                String[] fileNameArray = f_url[0].split("/");
                File outputFile = new File(file, fileNameArray[fileNameArray.length - 1]);
                outputFile.createNewFile();
                outputStream = new FileOutputStream(outputFile);

                // Copies in 10,240-byte chunks until read returns -1 at end of stream.
                byte data[] = new byte[10240];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0) {
                        // The running total is a long so total × 100 cannot overflow: 5,120 of
                        // 20,480 bytes gives 25, and with no content length (−1) no progress is
                        // sent.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    // writing data to file
                    outputStream.write(data, 0, count);
                }
                outputStream.flush();
                // closing streams
                outputStream.close();
                input.close();
                // Success is set only after the whole body has been written and flushed; any
                // exception before this leaves the result empty.
                downloadResult = "success";

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The streams and connection are released here on every path, including after an
                // exception part way through the copy.
                try {
                    if (outputStream != null) outputStream.close();
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                if (urlConnection != null) urlConnection.disconnect();
            }
            return downloadResult;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog after the file was downloaded
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            pDialog.dismiss();

            // Reads the shared static field rather than the argument; a toast shows only after a
            // complete download.
            if (downloadResult.equalsIgnoreCase("success")) {
                Toast.makeText(context, context.getResources().getString(R.string.toast_download), Toast.LENGTH_LONG).show();
            }

        }

    }

}
