/*
 * Stand-in for the Crosswalk web renderer's UI client (org.xwalk.core.XWalkUIClient), which no
 * registry serves. Only the page-load callback the app overrides is kept.
 */
package org.xwalk.core;

public class XWalkUIClient {

    /** How a page load ended. */
    public enum LoadStatus { FINISHED, FAILED }

    public XWalkUIClient(XWalkView view) {
    }

    /** Called on the main thread when loading {@code url} has stopped; subclasses override. */
    public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
    }
}
