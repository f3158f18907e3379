/*
 * Carries one upload that Gson turns into JSON. No field has SerializedName, so each JSON key is
 * the field's own name as written, paltform included, and renaming a field changes what the server
 * receives. The class has only setters: it is filled and then serialized, never read back here.
 */
package in.dormeno.iqingstat.bean;

import java.util.List;

/**
 * One upload: app and device info plus a batch of logs, serialized by Gson under the field names.
 */
public class Statistics {
    private String channel;
    private long timestamp;
    private String paltform;
    private String version;
    private String udid;
    private String id;
    private String environment;
    private String bundleId;
    /**
     * A userId that is never set goes out as 0, and appId likewise.
     */
    private int userId;
    private String apiVersion;
    private String systemVersion;
    private String appKey;
    private int appId;
    private List<LogItem> log;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPaltform(String paltform) {
        this.paltform = paltform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so items added to that list before
     * serialization appear in the upload.
     */
    public void setLog(List<LogItem> log) {
        this.log = log;
    }
}
