package in.dormeno;

import android.app.Application;

import in.dormeno.iqingstat.service.StatisticsManager;

/**
 * The app's Application. It keeps the running instance for getInstance() and starts the
 * statistics collector.
 */
public class DormeNoApp extends Application {
    private static final String CHANNEL = "official";
    private static final String STAT_APP_KEY = "dormeno";
    private static final int STAT_APP_ID = 1;

    private static DormeNoApp instance;

    public static DormeNoApp getInstance() {
        return instance;
    }

    @Override public void onCreate() {
        super.onCreate();
        instance = this;
        StatisticsManager.getInstance().setAppInfo(STAT_APP_KEY, STAT_APP_ID);
        StatisticsManager.getInstance().init(this, CHANNEL, false, true);
    }
}
