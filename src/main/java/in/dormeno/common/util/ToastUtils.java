/*
 * Shows short toasts: one maps an error code to a fixed message string, and the other two show
 * given text or a string resource centred on screen.
 */
package in.dormeno.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import java.net.HttpURLConnection;

import in.dormeno.game.R;

public class ToastUtils {
    public static void showErrorToast(Context context, int code, String desc) {
        Toast toast;
        if (code == -1) {
            // A code of -1 gets the same message as an HTTP 500.
            toast = Toast.makeText(context, R.string.common_error_500, Toast.LENGTH_SHORT);
        } else if (code == HttpURLConnection.HTTP_BAD_REQUEST) {
            toast = Toast.makeText(context, R.string.common_error_400, Toast.LENGTH_SHORT);
        } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
            // 401 and 403 share one message.
            toast = Toast.makeText(context, R.string.common_error_401, Toast.LENGTH_SHORT);
        } else if (code == HttpURLConnection.HTTP_NOT_FOUND) {
            toast = Toast.makeText(context, R.string.common_error_404, Toast.LENGTH_SHORT);
        } else if (code == 450) {
            // 450 and 600 to 604 are not standard HTTP constants; each has its own string
            // resource.
            toast = Toast.makeText(context, R.string.common_error_450, Toast.LENGTH_SHORT);
        } else if (code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            toast = Toast.makeText(context, R.string.common_error_500, Toast.LENGTH_SHORT);
        } else if (code == 600) {
            toast = Toast.makeText(context, R.string.common_error_600, Toast.LENGTH_SHORT);
        } else if (code == 601) {
            toast = Toast.makeText(context, R.string.common_error_601, Toast.LENGTH_SHORT);
        } else if (code == 602) {
            toast = Toast.makeText(context, R.string.common_error_602, Toast.LENGTH_SHORT);
        } else if (code == 603) {
            toast = Toast.makeText(context, R.string.common_error_603, Toast.LENGTH_SHORT);
        } else if (code == 604) {
            toast = Toast.makeText(context, R.string.common_error_604, Toast.LENGTH_SHORT);
        } else {
            // Any other code uses the caller's description, or a generic unknown-error string when
            // that is null or empty; for example, code 502 with desc "timeout" shows "timeout".
            if (!TextUtils.isEmpty(desc)) {
                toast = Toast.makeText(context, desc, Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(context, R.string.common_error_unknown, Toast.LENGTH_SHORT);
            }
        }

        // Uses the default toast position, unlike the two methods below, which centre theirs.
        toast.show();
    }

    /**
     * synchronized locks on the class, so calls to this and showToastResource run one at a time.
     */
    public synchronized static void showToastText(Context context, String text) {
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public synchronized static void showToastResource(Context context, int resource) {
        final Toast toast = Toast.makeText(context, resource, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
