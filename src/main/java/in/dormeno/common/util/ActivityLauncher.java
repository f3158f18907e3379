/*
 * Starts another activity for a result with the transition animation turned off.
 */
package in.dormeno.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动其他Activity
 */
public class ActivityLauncher {
    public static void startForResult(Activity current, Class<? extends Activity> target) {
        final Intent intent = new Intent(current, target);
        // Always uses request code 1, so the caller's onActivityResult has to check for 1.
        current.startActivityForResult(intent, 1);
        // Passing 0 for both animations shows no enter or exit transition, and it must follow the
        // start call to apply to it.
        current.overridePendingTransition(0, 0);
    }

    public static void startForResultWithExtras(Activity current, Class<? extends Activity> target, Bundle extras, int requestCode) {
        final Intent intent = new Intent(current, target).putExtras(extras);
        current.startActivityForResult(intent, requestCode);
        current.overridePendingTransition(0, 0);
    }

    public static void startForResultWithCode(Activity current, Class<? extends Activity> target, int requestCode) {
        final Intent intent = new Intent(current, target);
        current.startActivityForResult(intent, requestCode);
        current.overridePendingTransition(0, 0);
    }
}
