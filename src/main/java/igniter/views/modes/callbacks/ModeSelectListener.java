package igniter.views.modes.callbacks;

public interface ModeSelectListener {
    /**
     * Passes the chosen mode's id, its name and its colour as a hex string.
     */
    void onModeSelected(int modeSelectedId, String modeName, String modelHexColor);
}
