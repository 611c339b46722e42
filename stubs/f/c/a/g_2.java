package f.c.a;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for XXPermissions, which no registry here serves. Checks the asked runtime
 * permissions and, when some are missing, asks the user through the activity's permission request.
 */
public final class g_2 {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private ActivityResultLauncher<String[]> launcher;

    private g_2(Context context) {
        this.context = context;
    }

    public static g_2 e(Context context) {
        return new g_2(context);
    }

    public g_2 c(String permission) {
        permissions.add(permission);
        return this;
    }

    public void d(b callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.b(new ArrayList<>(permissions), true);
            return;
        }
        // Unlike XXPermissions, which opens system settings pages for special permissions such as
        // SYSTEM_ALERT_WINDOW, this stub sends every missing permission through the one runtime
        // permission request.
        ComponentActivity activity = (ComponentActivity) context;
        launcher = activity.getActivityResultRegistry().register("permissions#" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> answer(activity, result, callback));
        launcher.launch(missing.toArray(new String[0]));
    }

    private void answer(ComponentActivity activity, Map<String, Boolean> result, b callback) {
        launcher.unregister();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean answered = result.containsKey(permission) ? Boolean.TRUE.equals(result.get(permission))
                    : ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            (answered ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            callback.b(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.b(granted, false);
        }
        boolean never = false;
        for (String permission : denied) {
            never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        callback.a(denied, never);
    }
}
