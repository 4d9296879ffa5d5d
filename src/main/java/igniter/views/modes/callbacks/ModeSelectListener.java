package igniter.views.modes.callbacks;

public interface ModeSelectListener {
    /**
     * Passes the chosen mode's id, its short name and its name.
     */
    void onModeSelected(int modeId, String modeShortName, String modeName);
}
