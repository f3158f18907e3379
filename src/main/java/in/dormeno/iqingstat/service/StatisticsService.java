package in.dormeno.iqingstat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by StatisticsManager.init. Each start fetches the stats config, which then starts the
 * periodic upload.
 */
public class StatisticsService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        StatisticsManager.getInstance().fetchConfig();
        // Not restarted by the system: the app starts it again on its next launch.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
