/*
 * Singleton that stores analytics log items locally and uploads them in batches. init records the
 * application, channel and flags, hooks activity lifecycle to detect foreground and background,
 * and starts StatisticsService. setAppInfo must supply a non-empty key and a nonzero id, and the
 * channel must be non-empty, or building the upload JSON throws. Once fetchConfig is called, it
 * sets the upload URL and intervals from remote config and starts periodic sendLogs. While the app
 * is in the foreground, a beat timer runs. Every timer goes into one CompositeDisposable, which
 * release disposes.
 */
package in.dormeno.iqingstat.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import in.dormeno.iqingstat.bean.DataItem;
import in.dormeno.iqingstat.bean.LogItem;
import in.dormeno.iqingstat.bean.StatConfig;
import in.dormeno.iqingstat.bean.Statistics;
import in.dormeno.iqingstat.db.LogStore;
import in.dormeno.iqingstat.net.ApiClient;
import in.dormeno.iqingstat.net.ApiService;
import in.dormeno.iqingstat.util.AppInfo;
import in.dormeno.iqingstat.util.NetworkUtils;
import in.dormeno.iqingstat.util.RetryWithDelay;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();
    private Application application;
    private String channel;
    private int userId;
    private String appKey;
    private int appId;
    private String logUrl;
    /**
     * Number of activities started and not yet stopped; it is touched only from lifecycle
     * callbacks.
     */
    private int activityCount;
    private boolean dev;
    /**
     * When false, addLog drops entries, so nothing new reaches the store.
     */
    private boolean enabled = true;
    private boolean reportEvents = true;
    private Disposable sendDisposable;
    private Disposable beatDisposable;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Fallback interval in seconds, used when config is missing, fails or turns the feature off.
     */
    private int defaultInterval = 60;
    private int beatInterval = 60;
    /**
     * Maximum number of items uploaded per request.
     */
    private int batchSize = 50;

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    protected void fetchConfig() {
        // Sets a default target before the request, so uploads have a URL even when the config
        // call fails.
        logUrl = dev ? "https://log-gate.statsvc.example/sea.jpg" : "https://log.statsvc.example/sea.jpg";
        getApi().getStatConfig(appId, appKey)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new io.reactivex.subscribers.DisposableSubscriber<StatConfig>() {
            @Override
            public void onNext(StatConfig config) {
                handleConfig(config);
            }

            public void handleConfig(StatConfig config) {
                // Config counts as usable only with code 200 and at least one data item, and only
                // the first item is read.
                if (config != null
                    && config.getCode() == 200
                    && config.getData().size() != 0) {
                    DataItem dataItem = config.getData().get(0);
                    Log.e("wwwConfig", dataItem.getRequestUrl());


                    logUrl = dataItem.getRequestUrl();
                    // For example, beatsStatus false gives 60 seconds whatever beatsTime says.
                    // beatInterval takes effect at the next startBeat.
                    beatInterval =
                        dataItem.getBeatsStatus() ? dataItem.getBeatsTime() : defaultInterval;
                    startSending(dataItem.getRequestIntervalStatus() ? dataItem.getRequestInterval()
                        : defaultInterval);
                } else {
                    // Sends invalid config down the same fallback path as a failed request.
                    onError(new IllegalAccessException());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Any failure still starts sending every 60 seconds, using whatever logUrl holds.
                startSending(defaultInterval);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    protected Completable postLogs(List<LogItem> logsFromDb) {
        // The JSON is built eagerly here, so missing app info throws inside sendLogs' flatMap and
        // reaches retryWhen as an error.
        String json = buildLogJson(logsFromDb);
        return getApi().postDormeNoLog(logUrl, json);
    }

    protected void addLog(String type, String name, String params) {
        if (!enabled) {
            return;
        }

        LogItem logItem = new LogItem();
        // Whole seconds since the epoch; the fraction is truncated.
        logItem.setTimestamp(System.currentTimeMillis() / 1000);
        logItem.setType(type);
        logItem.setName(name);
        logItem.setData(params);
        saveLog(logItem);
    }

    /**
     * Wraps the batch in an envelope of device, app and environment fields. It throws when
     * isParamInvalid holds.
     */
    protected String buildLogJson(List<LogItem> items) {
        if (isParamInvalid()) {
            throw new IllegalArgumentException("参数异常");
        }

        Statistics statistics = new Statistics();
        statistics.setChannel(channel);
        statistics.setTimestamp(System.currentTimeMillis() / 1000);
        statistics.setPaltform("Android");
        statistics.setVersion(String.valueOf(AppInfo.getVersionCode(application)));
        statistics.setUdid(AppInfo.getDeviceId(application));
        statistics.setId(UUID.randomUUID().toString());
        statistics.setEnvironment(dev ? "Dev" : "Prd");
        statistics.setBundleId(AppInfo.getPackageName(application));
        statistics.setUserId(userId);
        statistics.setApiVersion(" v1.0.2");
        statistics.setSystemVersion(AppInfo.getOsVersion());
        statistics.setAppKey(appKey);
        statistics.setAppId(appId);
        statistics.setLog(items);
        // "_id" fields are left out of the uploaded JSON
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().equals("_id");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        return gson.toJson(statistics);
    }

    private boolean isParamInvalid() {
        // userId is not checked, so it is sent as 0 when it was never assigned.
        return TextUtils.isEmpty(appKey) || appId == 0 || TextUtils.isEmpty(channel);
    }


    protected List<LogItem> loadLogs() {
        // Returns at most batchSize items, 50 by default.
        return LogStore.getInstance(application).loadLatest(batchSize);
    }

    protected void saveLog(LogItem logItem) {
        LogStore.getInstance(application).insert(logItem);
    }

    protected boolean removeLogs(List<LogItem> logs) {
        // Loads every stored row just to log the count before deletion.
        Log.e("wwwAll",""+LogStore.getInstance(application).loadAll().size());


        // The boolean returned here decides in sendLogs whether another batch is attempted.
        return LogStore.getInstance(application).deleteItems(logs);
    }


    protected void startService() {
        Intent intent = new Intent(application, StatisticsService.class);
        application.startService(intent);
    }

    /**
     * Must run before anything that touches the store or AppInfo, because application is read by
     * LogStore, AppInfo and startService.
     */
    public void init(Application application, String channel, boolean dev, boolean enabled) {
        this.dev = dev;
        this.channel = channel;
        this.application = application;
        this.enabled = enabled;
        registerLifecycle();
        startService();
    }

    public void setAppInfo(String appKey, int appId) {
        this.appKey = appKey;
        this.appId = appId;
    }

    public void registerLifecycle() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            // activityCount counts started, not yet stopped activities. reportEvents starts true,
            // so only the first start after the count reaches zero calls enterForeground, and
            // moving between activities does not repeat it.
            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                if (reportEvents) {
                    enterForeground(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // Only the last stop brings the count to 0 and counts as going to the background.
                if (activityCount == 0) {
                    enterBackground(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void enterForeground(Activity activity) {
        // Blocks repeated foreground handling until enterBackground sets the flag back to true.
        reportEvents = false;
        // Uses beatInterval as it stands now, which is 60 unless config has already been applied.
        startBeat(beatInterval);
        ActivityTracker.getInstance().sendAppBeActive(activity);
    }

    private void enterBackground(Activity activity) {
        reportEvents = true;
        stopBeat();
        ActivityTracker.getInstance().sendAppGoBackground(activity);
    }

    public void startSending(final int interval) {
        // Initial delay 0, so sendLogs runs at once and then every interval seconds. For example,
        // with interval 30 it runs at 0, 30 and 60 s.
        sendDisposable = Schedulers.computation().schedulePeriodicallyDirect(new Runnable() {
            @Override
            public void run() {
                sendLogs();
            }
        }, 0, interval, TimeUnit.SECONDS);
        disposables.add(sendDisposable);
    }

    public void startBeat(final int interval) {
        Log.e("wwwBeat","startBeat");

        // Like startSending, the first beat runs immediately.
        beatDisposable = Schedulers.computation().schedulePeriodicallyDirect(new Runnable() {
            @Override
            public void run() {
                sendBeat();
            }
        }, 0, interval, TimeUnit.SECONDS);
        disposables.add(beatDisposable);
    }

    public void stopBeat() {
        Log.e("wwwBeat","stopBeat");
        // This guard makes repeated stops a no-op. remove also disposes it.
        if (beatDisposable != null && !beatDisposable.isDisposed()) {
            disposables.remove(beatDisposable);
        }
    }

    public void sendLogs() {
        // Loaded once on the calling thread, so each retry of the chain below reuses this same
        // list.
        List<LogItem> logsFromDb = loadLogs();

        Flowable.just(logsFromDb).flatMap(new Function<List<LogItem>, Publisher<List<LogItem>>>() {
            @Override
            public Publisher<List<LogItem>> apply(final List<LogItem> logs) throws Exception {
                // An empty batch becomes an error, so nothing is posted and the chain ends in
                // onError instead of looping.
                if (logs.size() == 0) {
                    throw new IllegalArgumentException("没有数据");
                }
                // andThen emits the list only after the upload completes, so only batches that
                // were posted reach removeLogs.
                return postLogs(logs)
                    .andThen(Flowable.just(logs));
            }
        })
            .retryWhen(new RetryWithDelay(3, 500))
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .map(new Function<List<LogItem>, Boolean>() {
            @Override
            public Boolean apply(List<LogItem> logItems) throws Exception {
                return removeLogs(logItems);
            }
        })
            .subscribe(new io.reactivex.subscribers.DisposableSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean removed) {
                onBatchRemoved(removed);
            }

            // keep sending while batches are uploaded and removed
            public void onBatchRemoved(Boolean removed) {
                if (removed) {
                    // Each successful removal starts another load and upload, which drains the
                    // store batch by batch. For example, 120 stored items go up as 50, 50 and 20,
                    // and the empty fourth load stops the loop.
                    sendLogs();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors are only logged, and unsent items stay stored for the next periodic run.
                Log.e("www",""+t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void sendBeat() {
        // A beat entry is recorded only when no network connection is present, and nothing is
        // recorded while online.
        if (!NetworkUtils.isNetworkConnected(application)) {
            ActivityTracker.getInstance().sendBeats(application);
            Log.e("www","saveBeat");
        }
    }

    private ApiService getApi(){
        // The dev flag selects the gate service for both config and uploads.
        return dev ? ApiClient.getGateApiService() : ApiClient.getApiService();
    }

    public void release() {
        // After dispose, the composite is closed, so a task added later by startSending or
        // startBeat is disposed at once.
        disposables.dispose();
    }
}
