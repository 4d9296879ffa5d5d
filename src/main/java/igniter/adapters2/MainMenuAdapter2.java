/*
 * Renders a list of form fields, one row per FieldResponse, and reports the user's edits to a
 * MenuItemChangeListener. onBindViewHolder reads each field's type code to choose the row's
 * widgets. Types "0" and "1" get a nested option list driven by a new SubMenuAdapter, whose
 * toggles go to the SubMenuOptionListener given here. Type "2" gets a text box, "3" a single-value
 * seek bar and "4" a two-thumb range bar. The edit listeners report the row position from the bind
 * that attached them, and the text and bar listeners call the injected CommonMethods with the
 * outer RecyclerView before or while reporting.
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
import igniter.data.form.field.FieldResponse;
import igniter.interfaces.NumberValueListener;
import igniter.interfaces.OnRangeChangeListener;
import igniter.utils.CommonMethods;
import igniter.views.customize.CustomLayoutManager;
import igniter.views.customize.CustomRecyclerView;
import igniter.views.customize.CustomSeekBar;
import igniter.views.customize.RangeSeekBar;

import java.util.ArrayList;

public final class MainMenuAdapter2 extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and to read colours and strings from resources.
     */
    Context context;
    /**
     * Read by position at bind time and again inside the listeners; the same list object is passed
     * whole to each SubMenuAdapter, so both adapters index one list.
     */
    ArrayList<FieldResponse> menuItems;
    CommonMethods commonMethods;
    /**
     * The outer list, passed to CommonMethods to clear its focus when a text box is touched and to
     * block it when a bar moves.
     */
    RecyclerView recyclerView;
    MenuItemChangeListener itemChangeListener;
    /**
     * Not called here; it is handed on to each nested SubMenuAdapter.
     */
    private SubMenuAdapter.SubMenuOptionListener subMenuListener;


    public MainMenuAdapter2(Context context, ArrayList<FieldResponse> menuItems,
                            SubMenuAdapter.SubMenuOptionListener subMenuOptionListener,
                            RecyclerView recyclerView, MenuItemChangeListener itemChangeListener) {
        this.context = context;
        this.menuItems = menuItems;
        this.subMenuListener = subMenuOptionListener;
        this.recyclerView = recyclerView;
        this.itemChangeListener = itemChangeListener;

        // Runs last in the constructor; commonMethods, which the text and bar listeners use, is
        // not set by the constructor itself.
        AppController.getAppComponent().inject(this);
    }

    @Override
    public int getItemCount() {
        // One row per field; an empty list shows no rows.
        return this.menuItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and every row inflates row_menu_main_list, so a holder may be
        // rebound to a field of another type; that is why each case below also hides the widgets
        // it does not use.
        View view = LayoutInflater.from(context).inflate(R.layout.row_menu_main_list, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MainViewHolder mainViewHolder = (MainViewHolder) holder;

        //Main Category Name
        if (menuItems.get(position).isRequired) {
            // A required field gets " * " appended, so "Age" shows as "Age * ", the star in the
            // accent colour.
            String title = menuItems.get(position).fieldName + " * ";
            Spannable wordtoSpan = new SpannableString(title);
            // The span runs from length-2 to length-1 and covers only the star: "Age * " has
            // length 6, so indices 4 to 5 colour the "*" at index 4.
            wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_accent)), title.length() - 2, title.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mainViewHolder.titleView.setText(wordtoSpan);
        } else {
            mainViewHolder.titleView.setText(menuItems.get(position).fieldName);
        }

        String type = menuItems.get(position).type;

        // Only types "0" and "1" show the nested option list; every other type hides it here,
        // before the switch below picks the rest of the widgets.
        if (type.equals("0") || type.equals("1")) {
            mainViewHolder.subCategoriesRecyclerView.setVisibility(View.VISIBLE);

            //Recyclerview Settings for subMenu
            RecyclerView.LayoutManager layoutManager = new CustomLayoutManager();
            mainViewHolder.subCategoriesRecyclerView.setLayoutManager(layoutManager);
            ((SimpleItemAnimator) mainViewHolder.subCategoriesRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

            // A fresh adapter is built on every bind with this row's options, the full field list
            // and this row's index, so it can read the parent's type and report which row an
            // option belongs to.
            SubMenuAdapter subMenuAdapter = new SubMenuAdapter(context, menuItems.get(position).options,
                    menuItems, position, subMenuListener);
            mainViewHolder.subCategoriesRecyclerView.setAdapter(subMenuAdapter);
        } else {
            mainViewHolder.subCategoriesRecyclerView.setVisibility(View.GONE);
        }

        switch (type) {
            case "2":
                mainViewHolder.textBoxLayout.setVisibility(View.VISIBLE);
                mainViewHolder.editText.setVisibility(View.VISIBLE);
                mainViewHolder.valueView.setVisibility(View.GONE);
                mainViewHolder.seekbarLayout.setVisibility(View.GONE);
                mainViewHolder.seekBar.setVisibility(View.GONE);
                mainViewHolder.rangeBarLayout.setVisibility(View.GONE);
                mainViewHolder.subCategoriesRecyclerView.setVisibility(View.GONE);
                mainViewHolder.rangeBar.setVisibility(View.GONE);

                // The previous bind's watcher is removed and this bind's is attached after the
                // text is set, so the stored value is not reported back as an edit, nor for the
                // row this holder showed before.
                mainViewHolder.editText.removeTextChangedListener(mainViewHolder.textWatcher);
                mainViewHolder.editText.setText(menuItems.get(position).value);

                // Replaces any earlier touch listener on this holder's EditText each time a type
                // "2" row is bound.
                mainViewHolder.editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        commonMethods.clearRecyclerViewFocus(recyclerView);
                        // Returning false leaves the touch unconsumed, so the EditText still takes
                        // focus and opens its keyboard after the RecyclerView focus is cleared.
                        return false;
                    }
                });

                // Kept in the holder so the next bind of this holder can remove exactly this
                // watcher before setting new text.
                mainViewHolder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Blank or whitespace-only text in a required field reports isValid false.
                        // Any other text reports true. The untrimmed text is passed and maxValue is
                        // always "".
                        if (TextUtils.isEmpty(s.toString().trim()) && menuItems.get(position).isRequired) {
                            itemChangeListener.onMenuItemChanged(menuItems.get(position).type, s.toString(), "", position, false);

                        } else {
                            itemChangeListener.onMenuItemChanged(menuItems.get(position).type, s.toString(), "", position, true);
                        }
                    }
                };
                mainViewHolder.editText.addTextChangedListener(mainViewHolder.textWatcher);
                break;
            case "3":


                mainViewHolder.seekbarLayout.setVisibility(View.VISIBLE);
                mainViewHolder.valueView.setVisibility(View.VISIBLE);
                mainViewHolder.seekBar.setVisibility(View.VISIBLE);
                mainViewHolder.rangeBarLayout.setVisibility(View.GONE);
                mainViewHolder.subCategoriesRecyclerView.setVisibility(View.GONE);
                mainViewHolder.editText.setVisibility(View.GONE);
                mainViewHolder.textBoxLayout.setVisibility(View.GONE);
                mainViewHolder.rangeBar.setVisibility(View.GONE);

                // Float.parseFloat throws NumberFormatException when min or max is not a number,
                // and each setter is followed by apply so the bar takes the new limit.
                mainViewHolder.seekBar
                        .setMinValue(Float.parseFloat(menuItems.get(position).min))
                        .apply();

                mainViewHolder.seekBar
                        .setMaxValue(Float.parseFloat(menuItems.get(position).max))
                        .apply();

                // The start thumb moves only when userMin differs from min as text: with min "18"
                // and userMin "25", minStartValue becomes 25 and apply redraws the bar.
                if (!menuItems.get(position).min.equals(menuItems.get(position).userMin)) {
                    mainViewHolder.seekBar.minStartValue = Float.parseFloat(menuItems.get(position).userMin);
                    mainViewHolder.seekBar.apply();
                }

                // Setting the listener replaces the previous one, so a recycled holder reports
                // only for the row it now shows.
                mainViewHolder.seekBar.setOnSeekbarChangeListener(new NumberValueListener() {
                    @Override
                    public void valueChanged(Number value) {
                        // The text box is kept from taking focus while the bar is dragged.
                        commonMethods.blockRecyclerViewFocus(recyclerView);

                        mainViewHolder.valueView.setText(value.toString());

                        // A single bar sends its value as value with an empty maxValue and always
                        // reports isValid true.
                        itemChangeListener.onMenuItemChanged(menuItems.get(position).type, value.toString(), "", position, true);
                    }
                });

                break;

            case "4":
                mainViewHolder.rangeBarLayout.setVisibility(View.VISIBLE);
                mainViewHolder.valueView.setVisibility(View.VISIBLE);

                mainViewHolder.rangeBar.setVisibility(View.VISIBLE);
                mainViewHolder.subCategoriesRecyclerView.setVisibility(View.GONE);
                mainViewHolder.editText.setVisibility(View.GONE);
                mainViewHolder.seekbarLayout.setVisibility(View.GONE);
                mainViewHolder.textBoxLayout.setVisibility(View.GONE);
                mainViewHolder.seekBar.setVisibility(View.GONE);

                // Both limits are applied before the start values, so the start thumbs are placed
                // within the new range.
                mainViewHolder.rangeBar.setMaxValue(Float.parseFloat(menuItems.get(position).max))
                        .apply();

                mainViewHolder.rangeBar.setMinValue(Float.parseFloat(menuItems.get(position).min))
                        .apply();

                // userMax and userMin are parsed without a check, so a non-numeric value throws
                // NumberFormatException during bind.
                mainViewHolder.rangeBar.setMaxStartValue(Float.parseFloat(menuItems.get(position).userMax)).apply();
                mainViewHolder.rangeBar.setMinStartValue(Float.parseFloat(menuItems.get(position).userMin)).apply();

                mainViewHolder.rangeBar.setOnRangeSeekbarChangeListener(new OnRangeChangeListener() {
                    @Override
                    public void valueChanged(Number minValue, Number maxValue) {
                        commonMethods.blockRecyclerViewFocus(recyclerView);

                        // The label is built from the R.string.range format with the minimum first
                        // and the maximum second.
                        mainViewHolder.valueView.setText(String.format(context.getResources().getString(R.string.range), ("" + minValue.toString()), ("" + maxValue.toString())));
                        // Both thumbs are reported on every change, the minimum as value and the
                        // maximum as maxValue.
                        itemChangeListener.onMenuItemChanged(menuItems.get(position).type, minValue.toString(), maxValue.toString(), position, true);

                    }
                });
                break;


            // Any type other than "2", "3" and "4" hides the bar, text box and value containers.
            default:
                mainViewHolder.seekbarLayout.setVisibility(View.GONE);
                mainViewHolder.textBoxLayout.setVisibility(View.GONE);
                mainViewHolder.valueView.setVisibility(View.GONE);
                mainViewHolder.rangeBarLayout.setVisibility(View.GONE);
                break;

        }

    }

    /*ViewHolder*/
    final class MainViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder has the widgets for every field type, and a bind shows only those its type
         * needs.
         */
        LinearLayout seekbarLayout, textBoxLayout, rangeBarLayout;
        CustomTextView titleView, valueView;
        CustomRecyclerView subCategoriesRecyclerView;
        EditText editText;
        /**
         * Null until the first type "2" bind of this holder.
         */
        TextWatcher textWatcher;
        CustomSeekBar seekBar;
        RangeSeekBar rangeBar;


        MainViewHolder(View itemView) {
            super(itemView);
            titleView = (CustomTextView) itemView.findViewById(R.id.tvMainMenu);
            valueView = (CustomTextView) itemView.findViewById(R.id.tv_bar);
            editText = (EditText) itemView.findViewById(R.id.edtFilterText);
            subCategoriesRecyclerView = (CustomRecyclerView) itemView.findViewById(R.id.subCategoriesRecyclerview);
            seekbarLayout = (LinearLayout) itemView.findViewById(R.id.customSeekbarLayout);
            textBoxLayout = (LinearLayout) itemView.findViewById(R.id.textBoxLayout);
            rangeBarLayout = (LinearLayout) itemView.findViewById(R.id.customRangeBarLayout);
            seekBar = (CustomSeekBar) itemView.findViewById(R.id.seekBar);
            rangeBar = (RangeSeekBar) itemView.findViewById(R.id.rangeBar);
            // When the layout_direction string resource is "1", ignoring case, both bars are
            // rotated 180 degrees once, at holder creation.
            if (context.getResources().getString(R.string.layout_direction).equalsIgnoreCase("1")) {
                rangeBar.setRotation(180);
                seekBar.setRotation(180);
            }
        }
    }

    /**
     * value is the text, the single bar value or the range minimum. maxValue is set only for
     * ranges and is "" otherwise. isValid is false only for a blank required text field.
     */
    public interface MenuItemChangeListener {
        void onMenuItemChanged(String type, String value, String maxValue, int position, boolean isValid);
    }
}
