/*
 * Started service that fetches a url over HTTP on its own thread per request and writes the bytes
 * into a folder named after the app under the public Downloads directory. Each finished download,
 * success or failure, is reported on the main thread by a toast and a notification. The running
 * counter, touched only on the main thread, counts unfinished downloads so the service stops
 * itself after the last one ends.
 */
package com.edu.eduapp.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.edu.eduapp.R;
import com.edu.eduapp.base.MyApplication;
import com.edu.eduapp.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a url into the public Download/<app_name>/ folder (the folder MyFileDownActivity lists)
 * and tells the user with a toast and a notification; tapping a done notification opens the file
 * through NotificationClickReceiver.
 */
public class DownloadService extends Service {
    private static final String CHANNEL = "download";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int running;

    /** Starts a download with the application context; an empty name takes the url's file name. */
    public static void startService(String url, String name) {
        Context context = MyApplication.getInstance();
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        String name = intent == null ? null : intent.getStringExtra("name");
        // Incremented before the thread starts and decremented in the posted callback, so stopSelf
        // runs only when nothing else is in flight: two parallel starts stop the service after the
        // second one finishes.
        running++;
        new Thread(() -> {
            File file = download(url, name);
            main.post(() -> {
                done(file, url);
                if (--running == 0) stopSelf();
            });
        }, "download").start();
        return START_NOT_STICKY;
    }

    private File download(String url, String name) {
        try {
            String fileName = TextUtils.isEmpty(name) ? Uri.parse(url).getLastPathSegment() : name;
            if (TextUtils.isEmpty(fileName)) fileName = "download_" + System.currentTimeMillis();
            fileName = fileName.replace('/', '_');
            // Runs synchronously on the worker thread. A non-2xx answer yields null, and any
            // exception (malformed url, network or file error) is logged and also yields null.
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) return null;
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        getString(R.string.app_name));
                // The folder is created on first use; if it neither exists nor can be made, the
                // download counts as failed.
                if (!folder.isDirectory() && !folder.mkdirs()) return null;
                File file = new File(folder, fileName);
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                }
                return file;
            }
        } catch (Exception e) {
            Log.e("DownloadService", "download " + url + ": " + e.getMessage());
            return null;
        }
    }

    private void done(File file, String url) {
        String title = getString(file == null ? R.string.edu_download_fail : R.string.edu_download_success);
        ToastUtil.show(title);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.edu_download_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The lower 28 bits of the clock serve as both notification id and PendingIntent request
        // code, so each download gets its own notification and its own click intent.
        int id = (int) (System.currentTimeMillis() & 0xfffffff);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.edu_notify_download)
                .setContentTitle(title)
                .setContentText(file == null ? url : file.getName())
                .setAutoCancel(true);
        // Only a successful download gets a tap action; a failed one shows the url as its text and
        // does nothing when tapped.
        if (file != null) {
            Intent click = new Intent(this, NotificationClickReceiver.class);
            click.putExtra("path", file.getAbsolutePath());
            builder.setContentIntent(PendingIntent.getBroadcast(this, id, click,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }
}
