package igniter.data.model;

/**
 * Strings start null and only become empty after reset().
 */
public class PageState {

    public String title;
    public String subtitle;
    public String footer;

    public String label;
    public String caption;
    public String link;

    public int endIndex;
    public int startIndex;

    public boolean active;
    public boolean visible;

    public final boolean isActive() {
        return active;
    }

    public final int getEndIndex() {
        return endIndex;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final String getCaption() {
        return caption;
    }

    /**
     * Clears to empty strings, not null, so the string getters return "" after this.
     */
    public final void reset() {
        title = "";
        subtitle = "";
        footer = "";

        label = "";
        caption = "";
        link = "";

        endIndex = 0;
        startIndex = 0;

        active = false;
        visible = false;
    }

}
