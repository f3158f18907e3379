package in.dormeno.iqingstat.modle;

/**
 * The log item's type, sent as the string each constant holds.
 */
public enum EventType {
    Event("event"),
    Beats("beats");

    private final String type;

    EventType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
