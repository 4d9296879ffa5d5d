/*
 * Shows the form fields passed in through the intent, lets the user answer them and returns the
 * edited list as the activity result. onCreate reads the list, binds it to MainMenuAdapter2, marks
 * which fields already count as answered and sets the submit button's state. The callbacks
 * onMenuItemChanged and onSubOptionChanged write answers into the same FieldResponse objects,
 * update each field's isSelected flag and call updateSubmitButton, which enables submit only when
 * every field is selected. Submitting, or going back when opened from settings, finishes with the
 * whole list under "other_updated_details".
 */
package igniter.views.profile;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obs.CustomButton;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.adapters2.MainMenuAdapter2;
import igniter.adapters2.SubMenuAdapter;
import igniter.configs.AppController;
import igniter.data.form.field.FieldResponse;
import igniter.utils.CommonMethods;
import igniter.views.customize.CustomLayoutManager;
import igniter.views.customize.CustomRecyclerView;
import igniter.views.live_call.base.BaseCallActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class OtherDetailsActivity extends BaseCallActivity implements MainMenuAdapter2.MenuItemChangeListener, SubMenuAdapter.SubMenuOptionListener {

    /**
     * Assigned by OtherDetailsActivityMembersInjector.injectMembers; it stays null until the
     * inject call in onCreate, so nothing may use it before then.
     */
    @Inject
    CommonMethods commonMethods;

    @Inject
    com.google.gson.Gson gson;


    private CustomTextView backArrow, titleView;
    CustomRecyclerView recyclerView;
    private CustomButton submitButton;
    private MainMenuAdapter2 adapter;
    /**
     * Replaced in onCreate by the list from the intent; that list is passed to the adapter, edited
     * in place by both callbacks and put into the result intent.
     */
    private ArrayList<FieldResponse> otherDetails = new ArrayList<>();

    /**
     * Stays "" when the extra is absent, so the equalsIgnoreCase checks need no null test; only
     * "settings", in any letter case, changes the title and the back behaviour.
     */
    String pageFrom = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_details);
        // Must come before the first use of commonMethods a few lines below.
        AppController.getAppComponent().inject(this);

        Intent intent = this.getIntent();

        if (intent.hasExtra("pageFrom"))
            pageFrom = intent.getStringExtra("pageFrom");

        // The caller must put an ArrayList of FieldResponse under "other_details"; if it is
        // missing, this is null and the code below fails on it.
        otherDetails = (ArrayList<FieldResponse>) intent.getSerializableExtra("other_details");

        backArrow = findViewById(R.id.tv_left_arrow);
        recyclerView = findViewById(R.id.mainRecyclerview);
        submitButton = findViewById(R.id.btn_set);
        titleView = findViewById(R.id.tv_header_title);

        commonMethods.arrowrotation(this, backArrow);

        if (pageFrom.equalsIgnoreCase("settings"))
            titleView.setText(getResources().getString(R.string.other_filters));
        else
            titleView.setText(getResources().getString(R.string.other_details));

        // This enabled look is provisional: updateSubmitButton at the end of onCreate sets the
        // real state from the fields.
        submitButton.setEnabled(true);
        submitButton.setBackgroundResource(R.drawable.oval_gradient_btn);
        submitButton.setTextColor(ContextCompat.getColor(this, R.color.gray_btn_text));

        backArrow.setOnClickListener(this::onBackClick);

        submitButton.setOnClickListener(this::onSubmitClick);

        // Change animations are turned off on the next line so notifyItemChanged in
        // onSubOptionChanged redraws a row without a cross-fade; the cast requires the item
        // animator to be a SimpleItemAnimator.
        CustomLayoutManager layoutManager = new CustomLayoutManager();

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);

        // The listener is never removed, so it runs after every layout pass for as long as the
        // activity lives.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                recyclerView.getWindowVisibleDisplayFrame(r);
                int screenHeight = recyclerView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - (r.bottom - r.top);
                // Heights are in pixels. Example: root height 2000 with a visible frame from 0 to
                // 1200 gives 800, above 500, so the keyboard counts as open; a frame bottom of
                // 1900 gives 100 and focus is blocked.
                int differ = 500;

                if (keypadHeight > differ) {
                    // keyboard is opened
                    System.out
                            .println("KeyBoard Showing");
                } else {
                    // Only the keyboard-hidden case calls blockRecyclerViewFocus, and it does so
                    // again on each such layout pass.
                    commonMethods.blockRecyclerViewFocus(recyclerView);
                }
            }
        });

        adapter = new MainMenuAdapter2(this, otherDetails, this, recyclerView, this);

        recyclerView.setAdapter(adapter);

        //Mark each field as answered unless it is required and has no answers

        for (int i = 0; i < otherDetails.size(); i++) {
            // Example: a required field with zero answers starts unselected and keeps submit
            // disabled; an optional field, or a required one with at least one answer, starts
            // selected.
            if (otherDetails.get(i).isRequired && otherDetails.get(i).answers.size() <= 0)
                otherDetails.get(i).isSelected = false;
            else
                otherDetails.get(i).isSelected = true;
        }

        updateSubmitButton();
    }

    @Override
    public final void onMenuItemChanged(String editTextType, String value, String maxValue, int position, boolean isSelect) {
        switch (editTextType) {
            case "2":

                otherDetails.get(position).value = value;
                break;

            case "3":

                otherDetails.get(position).userMin = value;
                break;

            case "4":

                otherDetails.get(position).userMin = value;
                otherDetails.get(position).userMax = maxValue;
                break;
        }

        // Every type except "2" calls blockRecyclerViewFocus after the value is stored.
        if (!editTextType.equalsIgnoreCase("2"))
            commonMethods.blockRecyclerViewFocus(recyclerView);

        otherDetails.get(position).isSelected = isSelect;
        updateSubmitButton();
    }


    /**
     * Enables submit only when every field is selected, stopping at the first unselected one. An
     * empty list leaves showButton false, so submit is disabled. Both states keep white text; only
     * the background differs.
     */
    private void updateSubmitButton() {

        boolean showButton = false;

        //Checking index is selected or not
        for (int i = 0; i < otherDetails.size(); i++) {

            if (otherDetails.get(i).isSelected)
                showButton = true;
            else {
                showButton = false;
                break;
            }
        }

        if (showButton) {

            submitButton.setEnabled(true);
            submitButton.setTextColor(getResources().getColor(R.color.white));
            submitButton.setBackgroundResource(R.drawable.oval_gradient_btn);
        } else {
            submitButton.setEnabled(false);
            submitButton.setTextColor(getResources().getColor(R.color.white));
            submitButton.setBackgroundResource(R.drawable.disable_oval_btn);
        }
    }

    private void onSubmitClick(View view) {

        finishWithDetails();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Puts the edited list under "other_updated_details" with RESULT_OK, then closes the screen.
     */
    private void finishWithDetails() {

        Intent resultIntent = new Intent();
        resultIntent.putExtra("other_updated_details", otherDetails);

        setResult(RESULT_OK, resultIntent);
        finish();

    }

    @Override
    public void onBackPressed() {
        // From settings, back also returns the edited list as RESULT_OK, so changes are kept
        // without pressing submit; otherwise back goes to the superclass handling and no result is
        // set here.
        if (pageFrom.equalsIgnoreCase("settings")) {
            finishWithDetails();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onSubOptionChanged(String tag, boolean isChecked, int parentPosition, int childPosition) {

        /* Tag "0": only one option can be selected */
        if (tag.equals("0")) {

            // Index of the first option already selected; it stays 0 when none is, so for a
            // required field checking option 0 from an empty state also ends checked.
            int oldSelectedAnswerPos = 0;

            for (int i = 0; i < otherDetails.get(parentPosition).options.size(); i++) {
                if (otherDetails.get(parentPosition).options.get(i).optionSelected) {
                    oldSelectedAnswerPos = i;
                    break;
                }
            }

            //Mark All As Unchecked
            for (int i = 0; i < otherDetails.get(parentPosition).options.size(); i++) {
                otherDetails.get(parentPosition).options.get(i).optionSelected = false;
            }

            //Mark Selected Option
            otherDetails.get(parentPosition).options.get(childPosition).optionSelected = isChecked;

            //If Un check then make it checked
            if (otherDetails.get(parentPosition).isRequired && oldSelectedAnswerPos == childPosition) {
                // A required single-choice field cannot be emptied: with options A, B, C and B
                // selected, unchecking B clears all, sets B false, then this forces B back to
                // true; checking C instead leaves only C selected.
                otherDetails.get(parentPosition).options.get(childPosition).optionSelected = true;
            }
        } else if (tag.equals("1")) {
            otherDetails.get(parentPosition).options.get(childPosition).optionSelected = isChecked;
        }
        adapter.notifyItemChanged(parentPosition);
        commonMethods.blockRecyclerViewFocus(recyclerView);

        // Example: required with options [false, true] sets isSelected false at index 0, then true
        // at index 1 and breaks. An optional field is set true on the first pass. With no options
        // the loop doesn't run and isSelected keeps its previous value.
        for (int i = 0; i < otherDetails.get(parentPosition).options.size(); i++) {

            if (otherDetails.get(parentPosition).isRequired && otherDetails.get(parentPosition).options.get(i).optionSelected) {
                otherDetails.get(parentPosition).isSelected = true;
                break;
            }
            if (!otherDetails.get(parentPosition).isRequired) {
                otherDetails.get(parentPosition).isSelected = true;
            } else {
                otherDetails.get(parentPosition).isSelected = false;

            }

        }
        updateSubmitButton();

    }
}
