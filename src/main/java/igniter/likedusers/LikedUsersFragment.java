package igniter.likedusers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.utils.ImageUtils;

/**
 * Liked users list (shell: only the injected fields for now).
 */
public class LikedUsersFragment extends Fragment {
    public ImageUtils imageUtils;
    public SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
    }
}
