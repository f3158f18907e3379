/*
 * Holds one settings entry of the stats config as Gson fills it. Each field binds to the
 * snake_case key in its SerializedName, so a field can be renamed freely, but changing an
 * annotation changes which JSON key is read.
 */
package in.dormeno.iqingstat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One settings entry of the stats config. Times are in seconds.
 */
public class DataItem {
    /**
     * A key missing from the JSON leaves the Java default here and below: null, false or 0.
     */
    @SerializedName("request_url")
    private String requestUrl;
    @SerializedName("beats_status")
    private boolean beatsStatus;
    @SerializedName("beats_time")
    private int beatsTime;
    @SerializedName("request_interval_status")
    private boolean requestIntervalStatus;
    @SerializedName("request_interval")
    private int requestInterval;

    public String getRequestUrl() {
        return requestUrl;
    }

    public boolean getBeatsStatus() {
        return beatsStatus;
    }

    public int getBeatsTime() {
        return beatsTime;
    }

    public boolean getRequestIntervalStatus() {
        return requestIntervalStatus;
    }

    public int getRequestInterval() {
        return requestInterval;
    }
}
