/*
 * Stand-in for the Crosswalk web renderer's view (org.xwalk.core.XWalkView), which no registry
 * serves. It renders nothing: load() only fetches the page over HTTP and tells the UI client
 * whether the load finished or failed.
 */
package org.xwalk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.net.HttpURLConnection;
import java.net.URL;

public class XWalkView extends FrameLayout {
    private XWalkUIClient uiClient = new XWalkUIClient(this);

    public XWalkView(Context context) {
        super(context);
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XWalkView(Context context, Activity activity) {
        super(context);
    }

    public void setUIClient(XWalkUIClient client) {
        uiClient = client;
    }

    /**
     * Fetches {@code url} on a background thread; a 2xx answer reports FINISHED, anything else
     * FAILED, on the main thread. {@code content} is not used: the app always passes null.
     */
    public void load(final String url, final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    int status = conn.getResponseCode();
                    conn.disconnect();
                    ok = status >= 200 && status < 300;
                } catch (Exception e) {
                    ok = false;
                }
                final XWalkUIClient.LoadStatus result = ok
                        ? XWalkUIClient.LoadStatus.FINISHED : XWalkUIClient.LoadStatus.FAILED;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        uiClient.onPageLoadStopped(XWalkView.this, url, result);
                    }
                });
            }
        }).start();
    }
}
