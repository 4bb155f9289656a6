/*
 * Turns a file path into a viewer intent. The receiver handles notification taps, and the static
 * openFile can also be called directly.
 */
package com.edu.eduapp.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.edu.eduapp.R;
import com.edu.eduapp.utils.ToastUtil;

import java.io.File;
import java.util.Locale;

/** Opens a downloaded file: from a tapped download notification (extra "path") or from the list. */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String path = intent.getStringExtra("path");
        if (path != null) openFile(path, context);
    }

    /** ACTION_VIEW with the file's MIME type, through the app's FileProvider. */
    public static void openFile(String path, Context context) {
        File file = new File(path);
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        try {
            // A file outside the provider's configured paths, or no app able to view the type,
            // lands in the catch and shows a failure toast.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type == null ? "*/*" : type);
            // NEW_TASK is needed because a receiver's context is not an activity; the read grant
            // lets the viewer open the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("openFile", path + ": " + e.getMessage());
            ToastUtil.show(R.string.edu_file_open_fail);
        }
    }
}
