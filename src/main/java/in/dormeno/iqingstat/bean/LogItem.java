package in.dormeno.iqingstat.bean;

/**
 * One stored event. _id is the SQLite row id; the upload leaves it out by field name.
 */
public class LogItem {
    private long _id;
    /**
     * Seconds since the epoch.
     */
    private long timestamp;
    private String type;
    private String name;
    /**
     * JSON text of the event's parameters, or null.
     */
    private String data;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
