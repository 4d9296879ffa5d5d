/*
 * Receives the loaded modes and the sign-up mode questions together, in one call.
 */
package igniter.views.modes.callbacks;

import igniter.data.model.ProfileField;
import igniter.views.modes.data.Mode;

import java.util.ArrayList;

public interface ModesLoadedListener {
    void onModesLoaded(ArrayList<Mode> appModes, ArrayList<ProfileField> signupModeQuestions);
}
