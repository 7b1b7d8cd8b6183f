/*
 * Builds and handles a start request that carries an image url and a folder name.
 * getDownloadService packs both as extras. onHandleIntent, which IntentService runs on its worker
 * thread, creates that folder under the public Pictures directory and copies the url's bytes into
 * a file named after the url's last path segment. An IOException from opening, reading or writing
 * is logged with the url and ends that request.
 */
package com.raldeto.bit;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves the image at a url into a folder of the public Pictures directory, off the main thread.
 */
public class DownloadImageService extends IntentService {

    /**
     * Extra keys that getDownloadService writes and onHandleIntent reads; both sides must use
     * these same names.
     */
    static final String URL_KEY = "url";
    static final String FOLDER_KEY = "folder";

    public DownloadImageService() {
        super("DownloadImageService");
    }

    public static Intent getDownloadService(Context context, String url, String folder) {
        Intent intent = new Intent(context, DownloadImageService.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(FOLDER_KEY, folder);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(URL_KEY);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), intent.getStringExtra(FOLDER_KEY));
        // The result of mkdirs is not checked: it returns false when the folder already exists,
        // and the download goes on either way.
        folder.mkdirs();
        // The file name is the url's last path segment. Two urls ending in the same segment write
        // to the same file, and the later one overwrites the earlier because FileOutputStream
        // truncates.
        File file = new File(folder, Uri.parse(url).getLastPathSegment());
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, and only the count just read is written. This
            // keeps stale bytes from an earlier, fuller buffer out of the last write.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("DownloadImageService", "download failed: " + url, e);
        }
    }
}
