/*
 * Stand-in for EasyPermissions (pub.devrel:easypermissions; the served 3.0.0 needs AndroidX):
 * the one check the app calls.
 */
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public final class EasyPermissions {
    private EasyPermissions() {
    }

    /** True when every permission is granted. */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
