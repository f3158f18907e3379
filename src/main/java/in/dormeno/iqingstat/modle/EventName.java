package in.dormeno.iqingstat.modle;

/**
 * The log item's name, sent as the string each constant holds (the constant's own name).
 */
public enum EventName {
    AppGoBackground("AppGoBackground"),
    AppBeActive("AppBeActive"),
    Beats("Beats"),
    ViewAppear("ViewAppear"),
    ViewDisappear("ViewDisappear");

    private final String name;

    EventName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
