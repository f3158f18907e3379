/*
 * Filter matching the exit action; its string must stay equal to the one in ExitIntent.
 */
package in.dormeno.base.internal;

import android.content.IntentFilter;

public class ExitIntentFilter extends IntentFilter {
    public static final String ACTION_EXIT_APPLICATION = "ACTION_EXIT_APPLICATION";

    public ExitIntentFilter() {
        super(ACTION_EXIT_APPLICATION);
    }
}
