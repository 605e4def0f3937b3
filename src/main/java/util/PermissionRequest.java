package util;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Runs the callback once every permission is granted: at once when they already are, else after
 * Android's answer, which the activity hands on to onRequestPermissionsResult.
 */
public class PermissionRequest {
    private final String[] permissions;
    private final Runnable callback;
    private final int requestCode;

    public PermissionRequest(String[] permissions, Runnable callback, int requestCode) {
        this.permissions = permissions;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void request(Activity activity) {
        for (String permission : permissions) {
            // One missing permission is enough to ask for every listed one again.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(permissions, requestCode);
                return;
            }
        }
        // When everything is already granted, the callback runs at once, on the caller's thread.
        callback.run();
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Android gives empty results when the request was interrupted; the callback does not run
        // then.
        if (requestCode != this.requestCode || grantResults.length == 0)
            return;
        // A single denial drops the request; nothing runs and nothing is retried.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return;
        }
        callback.run();
    }
}
