/*
 * XWalkView subclass that stops the back key from reaching the web content and passes every other
 * key event on unchanged.
 */
package in.dormeno.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import org.xwalk.core.XWalkView;

public class XCrossWalk extends XWalkView {
    public XCrossWalk(Context context) {
        super(context);
    }

    public XCrossWalk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCrossWalk(Context context, Activity activity) {
        super(context, activity);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is not dispatched to the web view
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning false reports the event as unhandled, so back handling falls through to
            // the enclosing view hierarchy and the activity.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }
}
