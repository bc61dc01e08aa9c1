// Stand-in for Nammu (pl.tajchert.nammu): asks for runtime permissions and calls back once they are granted or refused.
package pl.tajchert.nammu;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public final class Nammu {
    public static final Nammu INSTANCE = new Nammu();
    private final Map<Integer, PermissionCallback> callbacks = new HashMap<>();
    private int nextRequestCode = 100;

    private Nammu() {
    }

    public void askForPermission(Activity activity, String permission, PermissionCallback permissionCallback) {
        askForPermission(activity, new String[]{permission}, permissionCallback);
    }

    public void askForPermission(Activity activity, String[] permissions, PermissionCallback permissionCallback) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionCallback.permissionGranted();
            return;
        }
        int requestCode = nextRequestCode++;
        callbacks.put(requestCode, permissionCallback);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback permissionCallback = callbacks.remove(requestCode);
        if (permissionCallback == null) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionCallback.permissionGranted();
        } else {
            permissionCallback.permissionRefused();
        }
    }
}
