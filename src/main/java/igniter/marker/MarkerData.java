package igniter.marker;

public final class MarkerData {

    public String address;
    /**
     * Only 0, 1 and 2 get their own popup text.
     */
    public int status; // Default(0) - Address, Searching(1), Not found(2)

}
