/*
 * Binds filter form fields to rows and turns each user edit into an OnValueChangedListener call.
 * onBindViewHolder picks a row's controls from the entry's type string and hides the rest. Types
 * "0" and "1" show a nested option list run by SubMenuOptionAdapter, "2" a text box, "3" a single
 * seek bar and "4" a range bar. Each edit reports the type, one or two string values, the position
 * from that bind and a validity flag. Touching a text box clears focus on the RecyclerView passed
 * in, and moving a bar blocks it.
 */
package igniter.adapters2;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.data.form.field.FieldEntry;
import igniter.interfaces.NumberValueListener;
import igniter.interfaces.OnRangeChangeListener;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.CustomLayoutManager;
import igniter.views.customize.CustomRecyclerView;
import igniter.views.customize.CustomSeekBar;
import igniter.views.customize.RangeSeekBar;

import java.util.ArrayList;

/**
 * Adapter for the filter menu fields
 */
public final class MainMenuAdapter extends RecyclerView.Adapter {

    /*Initialize Common Methods*/
    CommonMethods commonMethods;

    /*Initialize Image Utils*/
    ImageUtils imageUtils;

    /*Filter Menu Item Change Listener*/
    private SubMenuOptionAdapter.SubMenuOptionChangeListener listener;
    /**
     * Receives every value change from the text box, seek bar and range bar rows.
     */
    private OnValueChangedListener callback;

    /*Array List Declaration*/
    ArrayList<FieldEntry> items;

    /*Local Variables*/
    Context context;
    /**
     * The list passed in for focus handling: the text box touch clears its focus and bar moves
     * block it.
     */
    RecyclerView recyclerView;

    /**
     * Constructor to pass the required informations
     */
    public MainMenuAdapter(Context context, ArrayList<FieldEntry> items,
                           SubMenuOptionAdapter.SubMenuOptionChangeListener listener,
                           RecyclerView recyclerView,
                           OnValueChangedListener onValueChanged) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.recyclerView = recyclerView;
        this.callback = onValueChanged;
        // Asks the application component to fill commonMethods and imageUtils; the bound listeners
        // call commonMethods, so this has to run before any bind.
        AppController.getAppComponent().inject(this);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_menu_main_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Every listener made below captures this bind's position and reads the entry at that
        // index when it fires.
        ViewHolder holder = (ViewHolder) viewHolder;
        Spannable wordtoSpan;

        if (items.get(position).isRequired) {
            // A required title gets a " * " suffix, and the span colours only the asterisk. For
            // "Age" the title is "Age * " with length 6, so the span runs from 4 to 5 and covers
            // just the '*'.
            String title = items.get(position).fieldName + " * ";
            wordtoSpan = new SpannableString(title);
            wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_accent)),
                    title.length() - 2, title.length() - 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.titleText.setText(wordtoSpan);
        } else {
            holder.titleText.setText(items.get(position).fieldName);
        }

        String type = items.get(position).type;
        // Types "0" and "1" show the nested option list; the SubMenuOptionAdapter gets this
        // entry's options, the full list, this position and the change listener.
        if (type.equals("0") || type.equals("1")) {
            /*Layout adapter in subilities on popup window*/
            holder.subCategories.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built on every bind. The item animator is cast
            // to SimpleItemAnimator, so it must be one; turning change animations off stops a
            // refreshed option row from cross-fading.
            RecyclerView.LayoutManager layoutManager = new CustomLayoutManager();
            holder.subCategories.setLayoutManager(layoutManager);
            ((SimpleItemAnimator) holder.subCategories.getItemAnimator()).setSupportsChangeAnimations(false);
            SubMenuOptionAdapter adapter = new SubMenuOptionAdapter(context,
                    items.get(position).options, items, position, listener);
            holder.subCategories.setAdapter(adapter);
        } else {
            // Every other type hides the option list; the switch below shows the control that type
            // needs.
            holder.subCategories.setVisibility(View.GONE);
        }

        // Types "0" and "1", and any type not listed, fall to default.
        switch (items.get(position).type) {
            case "2":
                /*Textview Visiblity if enter*/
                holder.rangeBarLayout.setVisibility(View.GONE);
                holder.textBoxLayout.setVisibility(View.VISIBLE);
                holder.seekBarLayout.setVisibility(View.GONE);
                holder.seekBar.setVisibility(View.GONE);
                holder.rangeBarLayout.setVisibility(View.GONE);
                holder.subCategories.setVisibility(View.GONE);
                holder.rangeBar.setVisibility(View.GONE);
                holder.filterText.setVisibility(View.VISIBLE);
                holder.barText.setVisibility(View.GONE);

                // The previous bind's watcher is removed before the text is set, so it does not
                // report this row's text for the position the holder showed before.
                holder.filterText.removeTextChangedListener(holder.textWatcher);
                holder.filterText.setText(items.get(position).value);

                // Returning false lets the EditText still receive the touch as usual after focus
                // is cleared.
                holder.filterText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        commonMethods.clearRecyclerViewFocus(recyclerView);
                        return false;
                    }
                });
                // Kept on the holder so that the next bind can remove this watcher before setting
                // new text.
                holder.textWatcher = new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public final void afterTextChanged(Editable editable) {
                        // Blank text, even spaces only, is valid only for an optional field; any
                        // other text is valid. A required field with "  " reports false, and an
                        // optional one reports true. The untrimmed text goes out as the min value
                        // with an empty max.
                        if (TextUtils.isEmpty(editable.toString().trim())) {
                            if (items.get(position).isRequired)
                                callback.onValueChanged(items.get(position).type, editable.toString(), "",
                                        position, false);
                            else
                                callback.onValueChanged(items.get(position).type, editable.toString(), "",
                                        position, true);
                        } else {
                            callback.onValueChanged(items.get(position).type, editable.toString(), "",
                                    position, true);
                        }

                    }
                };
                // Added only after setText, so the text this bind sets does not fire a report.
                holder.filterText.addTextChangedListener(holder.textWatcher);
                break;
            case "3":
                /*Bar Options Visible*/
                holder.seekBarLayout.setVisibility(View.VISIBLE);
                holder.barText.setVisibility(View.VISIBLE);

                holder.seekBar.setVisibility(View.VISIBLE);
                holder.rangeBarLayout.setVisibility(View.GONE);
                holder.subCategories.setVisibility(View.GONE);
                holder.filterText.setVisibility(View.GONE);
                holder.textBoxLayout.setVisibility(View.GONE);
                holder.rangeBar.setVisibility(View.GONE);

                // Max is set before min and each is applied at once. Float.parseFloat throws
                // NumberFormatException on a non-numeric bound and NullPointerException on null.
                holder.seekBar.setMaxValue(Float.parseFloat(items.get(position).max)).apply();
                holder.seekBar.setMinValue(Float.parseFloat(items.get(position).min)).apply();

                // The thumb starts away from the minimum only when the saved user minimum differs
                // from it as a string. "18" and "18.0" count as different here, though both parse
                // to the same float.
                if (!items.get(position).min.equals(items.get(position).userMin)) {
                    holder.seekBar.minStartValue = Float.parseFloat(items.get(position).userMin);
                    holder.seekBar.apply();
                }

                holder.seekBar.setOnSeekbarChangeListener(new NumberValueListener() {
                    @Override
                    public void valueChanged(Number value) {
                        commonMethods.blockRecyclerViewFocus(recyclerView);
                        // The value's toString is shown and sent as the min value with an empty
                        // max; seek bar changes are always reported as valid.
                        holder.barText.setText(value.toString());
                        callback.onValueChanged(items.get(position).type, value.toString(), "", position, true);
                    }
                });
                break;
            case "4":
                /*Range Bar Options Visible*/
                holder.rangeBarLayout.setVisibility(View.VISIBLE);
                holder.barText.setVisibility(View.VISIBLE);

                holder.rangeBar.setVisibility(View.VISIBLE);
                holder.subCategories.setVisibility(View.GONE);
                holder.filterText.setVisibility(View.GONE);
                holder.seekBarLayout.setVisibility(View.GONE);
                holder.textBoxLayout.setVisibility(View.GONE);
                holder.seekBar.setVisibility(View.GONE);

                // Bounds are set before start values, each applied at once; all four strings must
                // parse as floats.
                holder.rangeBar.setMaxValue(Float.parseFloat(items.get(position).max)).apply();
                holder.rangeBar.setMinValue(Float.parseFloat(items.get(position).min)).apply();
                holder.rangeBar.setMaxStartValue(Float.parseFloat(items.get(position).userMax)).apply();
                holder.rangeBar.setMinStartValue(Float.parseFloat(items.get(position).userMin)).apply();

                holder.rangeBar.setOnRangeSeekbarChangeListener(new OnRangeChangeListener() {
                    @Override
                    public void valueChanged(Number minValue, Number maxValue) {
                        commonMethods.blockRecyclerViewFocus(recyclerView);
                        // The range string resource formats both ends for display; they go out as
                        // min and max, and the change is always marked valid.
                        holder.barText.setText(String.format(context.getResources().getString(R.string.range), "" + minValue.toString(), "" + maxValue.toString()));
                        callback.onValueChanged(items.get(position).type, minValue.toString(), maxValue.toString(), position, true);
                    }
                });
                break;
            // Hides the bar and text box layouts and the bar text, leaving the title and, for
            // types "0" and "1", the option list.
            default:
                /*Seekbar Invisible*/
                holder.seekBarLayout.setVisibility(View.GONE);
                holder.textBoxLayout.setVisibility(View.GONE);
                holder.barText.setVisibility(View.GONE);
                holder.rangeBarLayout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Caches every control a row can show; which ones are visible depends on the type from the
     * last bind.
     */
    final class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView titleText, barText;
        EditText filterText;
        /**
         * Holds the watcher from the last text bind so it can be removed when the holder is
         * rebound.
         */
        TextWatcher textWatcher;
        LinearLayout seekBarLayout, textBoxLayout, rangeBarLayout;
        CustomRecyclerView subCategories;
        CustomSeekBar seekBar;
        RangeSeekBar rangeBar;

        ViewHolder(View v) {
            super(v);
            titleText = (CustomTextView) v.findViewById(R.id.tvMainMenu);
            barText = (CustomTextView) v.findViewById(R.id.tv_bar);
            filterText = (EditText) v.findViewById(R.id.edtFilterText);
            subCategories = (CustomRecyclerView) v.findViewById(R.id.subCategoriesRecyclerview);
            seekBarLayout = (LinearLayout) v.findViewById(R.id.customSeekbarLayout);
            textBoxLayout = (LinearLayout) v.findViewById(R.id.textBoxLayout);
            rangeBarLayout = (LinearLayout) v.findViewById(R.id.customRangeBarLayout);
            seekBar = (CustomSeekBar) v.findViewById(R.id.seekBar);
            rangeBar = (RangeSeekBar) v.findViewById(R.id.rangeBar);

            // When the layout_direction resource reads "1" in any case, both bars are turned 180
            // degrees so they run the other way.
            if (context.getResources().getString(R.string.layout_direction).equalsIgnoreCase("1")) {
                rangeBar.setRotation(180);
                seekBar.setRotation(180);
            }

        }
    }

    /**
     * For type "2", min holds the text and max is empty; for "3", min holds the seek value; for
     * "4", min and max hold the two range ends.
     */
    public interface OnValueChangedListener {
        void onValueChanged(String type, String min, String max, int position, boolean isValid);
    }
}
