/*
 * Shows a modal confirm dialog with an allow button and a deny button, or a progress view in place
 * of the alert. The constructor stores the texts and callbacks, onAttach keeps the host Activity,
 * and setupViews then fills the inflated layout from those fields. The accent color lookup reads
 * that stored Activity. Each button calls its listener when one is set and then dismisses the
 * dialog.
 */
package igniter.views.customize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

/**
 * Alert Box intimating the users by messages or tasks done
 */


@SuppressLint("ValidFragment")
public final class ConfirmDialog extends BaseDialogFragment {

    /**
     * Empty strings are the defaults, so with the no-argument constructor the title keeps its
     * layout visibility and both buttons show with empty text.
     */
    private String title = "", message = "", allowText = "", denyText = "", altAllowText = "";
    /**
     * -1 means no highlight; any value of 0 or above paints the allow button text in the accent
     * color.
     */
    private int highlightIndex = -1;
    /**
     * Decides in setupViews whether the progress layout or the alert layout is visible.
     */
    private boolean showProgress = false;
    private CustomTextView allowButton, denyButton;
    /**
     * Either listener may be null; a click then only dismisses the dialog.
     */
    DenyListener denyListener;
    AllowListener allowListener;
    private RelativeLayout alertLayout;
    private LinearLayout progressLayout;

    /**
     * Public empty constructor for fragment re-creation; every field then keeps its default value.
     */
    public ConfirmDialog() {
    }

    /**
     * A non-negative highlightIndex makes the allow button use the accent color. Back and outside
     * taps are switched off, and the activity stays null until onAttach runs.
     */
    public ConfirmDialog(int highlightIndex, String title, String message, String allowText, String denyText, AllowListener allowListener, DenyListener denyListener) {
        // altAllowText is set to empty here, so dialogs built this way always show both buttons.
        this.title = title;
        this.message = message;
        this.altAllowText = "";
        this.allowText = allowText;
        this.denyText = denyText;
        this.allowListener = allowListener;
        this.denyListener = denyListener;
        this.activity = null;
        this.highlightIndex = highlightIndex;
        cancelable = false;
        layoutRes = R.layout.activity_custom_dialog;
    }

    @Override
    public final void setupViews(View view) {
        super.setupViews(view);
        CustomTextView dialogTitle = (CustomTextView) view.findViewById(R.id.tv_dialog_title);
        CustomTextView dialogMessage = (CustomTextView) view.findViewById(R.id.tv_message);
        allowButton = (CustomTextView) view.findViewById(R.id.tv_allow);
        denyButton = (CustomTextView) view.findViewById(R.id.tv_deny);
        alertLayout = (RelativeLayout) view.findViewById(R.id.rlt_alert_dialog_layout);
        progressLayout = (LinearLayout) view.findViewById(R.id.llt_progress_dialog);

        // The message is set before the mode check, so it is filled even when the progress layout
        // is shown.
        dialogMessage.setText(message);

        if (showProgress) {
            progressLayout.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
        } else {
            progressLayout.setVisibility(View.GONE);
            alertLayout.setVisibility(View.VISIBLE);

            // TextUtils.isEmpty treats null as empty, so a null or empty title leaves the title
            // view as the layout defines it.
            if (!TextUtils.isEmpty(title)) {
                dialogTitle.setText(title);
                dialogTitle.setVisibility(View.VISIBLE);
            }

            // A non-empty altAllowText gives a single-button dialog: deny is hidden and allow
            // shows altAllowText instead of allowText.
            if (!TextUtils.isEmpty(altAllowText)) {
                denyButton.setVisibility(View.GONE);
                allowButton.setVisibility(View.VISIBLE);
                allowButton.setText(altAllowText);
            } else {
                allowButton.setVisibility(View.VISIBLE);
                denyButton.setVisibility(View.VISIBLE);
                allowButton.setText(allowText);
                denyButton.setText(denyText);
            }

            // Runs after the texts are set and needs the Activity stored by onAttach for the color
            // lookup.
            if (highlightIndex >= 0)
                allowButton.setTextColor(ContextCompat.getColor(activity, R.color.color_accent));
        }

        // The listener runs before dismiss(), while the dialog is still showing.
        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowListener != null)
                    allowListener.onAllowed();
                dismiss();
            }
        });

        denyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (denyListener != null)
                    denyListener.onDenied();
                dismiss();
            }
        });
        // Applied to the built dialog, so back presses and outside taps do not close it.
        setCancelable(false);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity leaves activity null.
        this.activity = context instanceof Activity? (Activity) context: null;
    }

    /**
     * Called once per allow click, before the dialog dismisses.
     */
    public interface AllowListener {
        void onAllowed();
    }

    /**
     * Called once per deny click, before the dialog dismisses.
     */
    public interface DenyListener {
        void onDenied();
    }
}
