/*
 * Turns app and activity lifecycle moments into log entries passed to StatisticsManager.addLog.
 * Each entry gets an event type, an event name and JSON params that hold the activity's simple
 * class name. The single shared instance keeps viewStartTime between sendViewAppear and
 * sendViewDisappear, so a disappear must follow its appear for the stay time to mean anything.
 * Every sender is synchronized on that instance.
 */
package in.dormeno.iqingstat.service;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import in.dormeno.iqingstat.modle.EventName;
import in.dormeno.iqingstat.modle.EventType;

import java.util.HashMap;
import java.util.Map;

public class ActivityTracker {

    /**
     * Holds the epoch millis of the latest appear. It stays 0 until the first appear, so a
     * disappear before any appear reports the whole time since the epoch.
     */
    private long viewStartTime = 0;
    private long lastEventTime = 0;
    private final static ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    private ActivityTracker() {
    }

    /**
     * app 切换后台 触发
     */
    public synchronized void sendAppGoBackground(Activity activity) {
        StatisticsManager.getInstance().addLog(EventType.Event.getType(), EventName.AppGoBackground.getName(),
                buildViewParams(activity.getClass().getSimpleName()));
    }

    /**
     * app 切换前台 触发
     */
    public synchronized void sendAppBeActive(Activity activity) {
        StatisticsManager.getInstance().addLog(EventType.Event.getType(), EventName.AppBeActive.getName(),
                buildViewParams(activity.getClass().getSimpleName()));
    }

    /**
     * beats
     */
    public synchronized void sendBeats(Context context) {
        // Beat entries carry null params, so they hold no view name.
        StatisticsManager.getInstance().addLog(EventType.Beats.getType(), EventName.Beats.getName(), null);
    }

    /**
     * 页面出现时触发，记录开始时间
     */
    public synchronized void sendViewAppear(Activity activity) {
        viewStartTime = System.currentTimeMillis();
        StatisticsManager.getInstance().addLog(EventType.Event.getType(), EventName.ViewAppear.getName(),
                buildViewParams(activity.getClass().getSimpleName()));
    }

    /**
     * 页面消失时触发，记录停留时间（秒）
     */
    public synchronized void sendViewDisappear(Activity activity) {
        long viewStopTime = System.currentTimeMillis();
        // Shared across activities, so an appear from a second activity before the first one
        // disappears resets the start for both.
        long stayMillis = viewStopTime - viewStartTime;

        // Millis become fractional seconds. For example, a 2500 ms stay on MainActivity gives
        // {"view":"MainActivity","view_time":2.5}.
        StatisticsManager.getInstance().addLog(EventType.Event.getType(), EventName.ViewDisappear.getName(),
                toJson(buildViewTime(activity.getClass().getSimpleName(), stayMillis / 1000.0)));

    }

    /**
     * A raw Map is used so that view_time is written as a JSON number, whereas toJsonMap holds
     * only string values.
     */
    private Map buildViewTime(String name, double time) {
        Map params = new HashMap();
        params.put("view", name);
        params.put("view_time", time);
        return params;
    }

    private String buildViewParams(String value) {
        return toJsonMap("view", value);
    }

    /**
     * Produces a single-key JSON object, such as {"view":"MainActivity"}, with a new Gson instance
     * on each call.
     */
    private String toJsonMap(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return new Gson().toJson(map);
    }

    private String toJson(Map map) {
        return new Gson().toJson(map);
    }
}
