/*
 * Downloads one url on a new thread into a ".part" file beside the destination and renames it only
 * after the whole body has been read, so the destination name appears only for a complete file.
 * Each outcome is posted to the DownloadListener through a main-looper Handler.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tai.mengzhu.circle.App;

/**
 * Fetches a url off the main thread into the app's download directory, under the url's file name.
 */
public final class DownloadHelper {
    private DownloadHelper() {
    }

    public static void download(Context context, String url, DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        // The file name keeps its leading "/", which joins it to the directory path.
        String dest = App.getContext().getDownloadPath() + url.substring(url.lastIndexOf("/"));
        new Thread(() -> {
            File tmp = new File(dest + ".part");
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) throw new java.io.IOException("HTTP " + conn.getResponseCode());
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } finally {
                    conn.disconnect();
                }
                if (!tmp.renameTo(new File(dest))) throw new java.io.IOException("rename failed");
                main.post(() -> listener.onSuccess(dest));
            } catch (Exception e) {
                // Any failure, including a non-200 status, removes the partial file before
                // onFailure is posted.
                tmp.delete();
                main.post(listener::onFailure);
            }
        }).start();
    }
}
