package in.dormeno.iqingstat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The stats config response. code 200 means success; data holds the settings.
 */
public class StatConfig {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private List<DataItem> data;

    public int getCode() {
        return code;
    }

    public List<DataItem> getData() {
        return data;
    }
}
