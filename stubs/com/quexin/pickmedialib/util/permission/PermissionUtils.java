// Stand-in for pickmedialib's PermissionUtils: onGranted() at once when nothing is missing, else asks and toasts the reason.
package com.quexin.pickmedialib.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {
    public interface PermissionListener {
        void onGranted();
    }

    public static void requestPermission(Activity activity, String reason, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions)
            // From API 29 the app's own external files dir needs no storage permission.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED
                    && !(p.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= 29))
                missing.add(p);
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
            Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
        }
    }
}
