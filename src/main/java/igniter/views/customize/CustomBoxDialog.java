/*
 * Shows a modal confirm box whose allow button reports through ConfirmListener and whose deny
 * button only dismisses it. The constructor stores the texts and the confirm callback, onAttach
 * keeps the host Activity, and setupViews fills the inflated layout, reading that Activity for
 * colors. In the two-button case the allow text is always accent colored, and a non-empty title
 * also turns the message light gray. Back presses and outside taps never close it.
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
 * Dialog to show message
 */

@SuppressLint("ValidFragment")
public final class CustomBoxDialog extends BaseDialogFragment {

    /**
     * Empty defaults mean the no-argument constructor yields two buttons with empty labels and no
     * title text.
     */
    private String title = "", message = "", allowText = "", denyText = "", altAllowText = "";
    /**
     * Values of 0 or above would also paint the allow text in the accent color.
     */
    private int highlightIndex = -1;
    /**
     * The constructor sets denyListener to null; the deny button dismisses whether it is set or
     * not.
     */
    CustomBoxDialog.DenyListener denyListener;
    CustomBoxDialog.ConfirmListener confirmListener;
    private boolean showProgress = false;
    private CustomTextView allowButton, denyButton;
    private RelativeLayout alertLayout;
    private LinearLayout progressLayout;

    /**
     * Public empty constructor for fragment re-creation; all fields keep their defaults.
     */
    public CustomBoxDialog() {
    }

    /**
     * Takes no deny callback and no highlight index: denyListener is cleared, highlightIndex is
     * fixed at -1, and an empty altAllowText keeps both buttons.
     */
    public CustomBoxDialog(String title, String message, String allowText, String denyText, CustomBoxDialog.ConfirmListener confirmListener) {
        this.title = title;
        this.message = message;
        this.altAllowText = "";
        this.allowText = allowText;
        this.denyText = denyText;
        this.confirmListener = confirmListener;
        this.denyListener = null;
        this.activity = null;
        highlightIndex = -1;
        // Keeps the box from closing on back presses or outside taps.
        cancelable = false;
        layoutRes = R.layout.activity_custombox_dialog;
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

        // Set before the mode check, so the message is filled in both progress and alert modes.
        dialogMessage.setText(message);

        if (showProgress) {
            progressLayout.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
        } else {
            progressLayout.setVisibility(View.GONE);
            alertLayout.setVisibility(View.VISIBLE);

            // With a title the message is dimmed to light gray; with a null or empty title both
            // keep their layout styling.
            if (!TextUtils.isEmpty(title)) {
                dialogTitle.setText(title);
                dialogTitle.setVisibility(View.VISIBLE);
                dialogMessage.setTextColor(ContextCompat.getColor(activity, R.color.text_light_gray));
            }

            // A non-empty altAllowText hides deny and shows a single allow button with that text.
            if (!TextUtils.isEmpty(altAllowText)) {
                denyButton.setVisibility(View.GONE);
                allowButton.setVisibility(View.VISIBLE);
                allowButton.setText(altAllowText);
            } else {
                allowButton.setVisibility(View.VISIBLE);
                denyButton.setVisibility(View.VISIBLE);
                allowButton.setText(allowText);
                // Applied regardless of highlightIndex, so in two-button mode the allow text is
                // always accent colored.
                allowButton.setTextColor(ContextCompat.getColor(activity, R.color.color_accent));
                denyButton.setText(denyText);
            }

            if (highlightIndex >= 0)
                allowButton.setTextColor(ContextCompat.getColor(activity, R.color.color_accent));
        }

        // The confirm callback runs before dismiss(), while the box is still showing; a null
        // listener just dismisses.
        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null)
                    confirmListener.onConfirmed();
                dismiss();
            }
        });

        // Deny always ends in dismiss() and reports nothing back to the caller.
        denyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (denyListener != null) {
                    // DenyListener declares no callback to invoke
                }
                dismiss();
            }
        });

        // Applied to the built dialog as well as through the cancelable field from the
        // constructor.
        setCancelable(false);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity leaves activity null, which the color lookups in
        // setupViews then receive.
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Declares no methods, so an instance gives the deny button nothing to call.
     */
    public interface DenyListener {
    }

    /**
     * Called once per allow click, just before the box dismisses.
     */
    public interface ConfirmListener {
        void onConfirmed();
    }
}
