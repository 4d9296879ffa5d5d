/*
 * Handles the skip view's click by calling the fragment's package-visible signUp(true), which
 * posts the sign-up with an empty image_url instead of a photo.
 */
package igniter.views.signup;

import android.view.View;

import igniter.utils.OnSingleClickListener;

final class SkipClickListener extends OnSingleClickListener {
    final ProfilePickFragment fragment;

    SkipClickListener(ProfilePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View view) {
        fragment.signUp(true);
    }
}
