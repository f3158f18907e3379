/*
 * Intent carrying the exit action that BaseActivity listens for through ExitIntentFilter.
 */
package in.dormeno.base.internal;

import android.content.Intent;

public class ExitIntent extends Intent {
    public static final String ACTION_EXIT_APPLICATION = "ACTION_EXIT_APPLICATION";

    public ExitIntent() {
        super(ACTION_EXIT_APPLICATION);
    }
}
