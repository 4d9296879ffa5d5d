/*
 * Renders a list of ProfileField filters, one row per field, and reports each user edit through
 * OnFilterChangeListener. The field's type string picks the row's control: "0" and "1" get a
 * nested SubMenuAdapter of options, "2" a text box, "3" a single-thumb seek bar and "4" a
 * two-thumb range bar. Any other type shows only the title. Binding maps types "2" to "4" to an
 * action case and sets the visibility of the controls so only the chosen one shows. commonMethods,
 * set by MenuListAdapterMembersInjector, is used by the touch and bar listeners on the outer
 * RecyclerView.
 */
package igniter.menu;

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
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.data.model.ProfileField;
import igniter.interfaces.NumberValueListener;
import igniter.interfaces.OnRangeChangeListener;
import igniter.utils.CommonMethods;
import igniter.views.customize.CustomLayoutManager;
import igniter.views.customize.CustomRecyclerView;
import igniter.views.customize.CustomSeekBar;
import igniter.views.customize.RangeSeekBar;

import java.util.ArrayList;

public final class MenuListAdapter extends RecyclerView.Adapter {

    /**
     * Passed by reference to each SubMenuAdapter created here, which reads a row's options from it
     * by index.
     */
    ArrayList<ProfileField> items;
    private SubMenuAdapter.OnSubOptionChangeListener subOptionListener;
    /**
     * The outer list handed to commonMethods by the text-box touch listener and the bar listeners.
     */
    RecyclerView recyclerView;
    Context context;
    OnFilterChangeListener listener;

    CommonMethods commonMethods;


    public MenuListAdapter(Context context, ArrayList<ProfileField> items, SubMenuAdapter.OnSubOptionChangeListener subOptionListener, RecyclerView recyclerView, OnFilterChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.recyclerView = recyclerView;
        this.subOptionListener = subOptionListener;
        // Injection runs last in the constructor, so commonMethods is in place before any bind
        // uses it.
        AppController.getAppComponent().inject(this);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_menu_main_list, viewGroup, false);
        return new MenuItemViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final MenuItemViewHolder holder = (MenuItemViewHolder) viewHolder;

        // Example: the field "Age" gives "Age * " of length 6, so the span covers index 4 to 5 and
        // colours only the asterisk.
        if (items.get(position).requiredField) {

            String title = items.get(position).field + " * ";
            Spannable spannable = new SpannableString(title);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_accent)),
                    title.length() - 2,
                    title.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.title.setText(spannable);

        } else
            holder.title.setText(items.get(position).field);

        // Option-type rows get a fresh SubMenuAdapter on every bind, with this row's position as
        // the parent index and the shared option listener.
        if (items.get(position).type.equals("0") || items.get(position).type.equals("1")) {
            holder.subCategoriesRecycler.setVisibility(View.VISIBLE);
            CustomLayoutManager layoutManager = new CustomLayoutManager();
            holder.subCategoriesRecycler.setLayoutManager(layoutManager);
            ((SimpleItemAnimator) holder.subCategoriesRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

            final SubMenuAdapter subMenuAdapter = new SubMenuAdapter(context, items, position, subOptionListener);
            holder.subCategoriesRecycler.setAdapter(subMenuAdapter);
        } else
            holder.subCategoriesRecycler.setVisibility(View.GONE);

        // -1 marks types with no control of their own; they fall to the default case below.
        int actionCase = -1;
        switch (items.get(position).type) {
            case "2":

                actionCase = 0;
                break;
            case "3":

                actionCase = 1;
                break;
            case "4":

                actionCase = 2;
                break;
        }

        // Each case sets the visibility of every control it touches instead of relying on the
        // layout's initial state.
        switch (actionCase) {
            case 0:
                holder.textBoxLayout.setVisibility(View.VISIBLE);
                holder.filterText.setVisibility(View.VISIBLE);
                holder.valueText.setVisibility(View.GONE);
                holder.seekbarLayout.setVisibility(View.GONE);
                holder.seekBar.setVisibility(View.GONE);
                holder.rangeBarLayout.setVisibility(View.GONE);
                holder.subCategoriesRecycler.setVisibility(View.GONE);
                holder.rangeBar.setVisibility(View.GONE);

                // The previous bind's watcher is removed first, so watchers do not pile up and
                // setting the text does not report it again.
                holder.filterText.removeTextChangedListener(holder.textWatcher);
                holder.filterText.setText(items.get(position).value);

                // Returning false leaves the touch to the EditText itself, so it still takes focus
                // and places the cursor after the commonMethods call has run.
                holder.filterText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        commonMethods.clearRecyclerViewFocus(recyclerView);
                        return false;
                    }
                });

                holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Example: a required field holding only spaces reports status false,
                        // while a blank optional field or any non-blank text reports true. The
                        // untrimmed text is what goes out as the value.
                        boolean status = !(TextUtils.isEmpty(s.toString().trim()) && items.get(position).requiredField);
                        // extraValue is empty for text rows, and optionIndex is this row's
                        // position.
                        listener.onFilterChanged(items.get(position).type, s.toString(), "", position, status);

                    }
                };
                holder.filterText.addTextChangedListener(holder.textWatcher);

                break;

            case 1:
                holder.seekbarLayout.setVisibility(View.VISIBLE);
                holder.valueText.setVisibility(View.VISIBLE);
                holder.seekBar.setVisibility(View.VISIBLE);
                holder.rangeBarLayout.setVisibility(View.GONE);
                holder.subCategoriesRecycler.setVisibility(View.GONE);
                holder.filterText.setVisibility(View.GONE);
                holder.textBoxLayout.setVisibility(View.GONE);
                holder.rangeBar.setVisibility(View.GONE);

                // max, min and getUmin() must parse as floats; a null or non-numeric string makes
                // parseFloat throw and the bind fail.
                holder.seekBar.setMaxValue(Float.parseFloat(items.get(position).max)).apply();
                holder.seekBar.setMinValue(Float.parseFloat(items.get(position).min)).apply();
                // The thumb starts at the saved value.
                holder.seekBar.minStartValue = Float.parseFloat(items.get(position).getUmin());
                holder.seekBar.apply();

                holder.seekBar.setOnSeekbarChangeListener(new NumberValueListener() {
                    @Override
                    public void valueChanged(Number value) {

                        commonMethods.blockRecyclerViewFocus(recyclerView);
                        // Each move updates the label and reports the value with status true,
                        // since the bar always holds a value.
                        holder.valueText.setText(value.toString());
                        listener.onFilterChanged(items.get(position).type, value.toString(), "", position, true);
                    }
                });

                break;
            case 2:
                holder.rangeBarLayout.setVisibility(View.VISIBLE);
                holder.valueText.setVisibility(View.VISIBLE);
                holder.rangeBar.setVisibility(View.VISIBLE);
                holder.subCategoriesRecycler.setVisibility(View.GONE);
                holder.filterText.setVisibility(View.GONE);
                holder.seekbarLayout.setVisibility(View.GONE);
                holder.textBoxLayout.setVisibility(View.GONE);
                holder.seekBar.setVisibility(View.GONE);

                // The same parsing rule as the seek bar applies: max, min, getUmax() and getUmin()
                // must all parse as floats.
                holder.rangeBar.setMaxValue(Float.parseFloat(items.get(position).max)).apply();
                holder.rangeBar.setMinValue(Float.parseFloat(items.get(position).min)).apply();
                // The thumbs start at the saved range.
                holder.rangeBar.setMaxStartValue(Float.parseFloat(items.get(position).getUmax())).apply();
                holder.rangeBar.setMinStartValue(Float.parseFloat(items.get(position).getUmin())).apply();

                holder.rangeBar.setOnRangeSeekbarChangeListener(new OnRangeChangeListener() {
                    @Override
                    public void valueChanged(Number minValue, Number maxValue) {

                        commonMethods.blockRecyclerViewFocus(recyclerView);
                        // R.string.range is formatted with the minimum and then the maximum as its
                        // two arguments.
                        holder.valueText.setText(String.format(context.getResources().getString(R.string.range), "" + minValue.toString(),
                                "" + maxValue.toString()));

                        // The range minimum goes out as value and the maximum as extraValue.
                        listener.onFilterChanged(items.get(position).type, minValue.toString(), maxValue.toString(), position, true);

                    }
                });

                break;
            // Types "0" and "1" land here with their option list still visible; any other type
            // shows just the title.
            default:
                holder.seekbarLayout.setVisibility(View.GONE);
                holder.textBoxLayout.setVisibility(View.GONE);
                holder.valueText.setVisibility(View.GONE);
                holder.rangeBarLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView hands a holder back only to the
        // position it was created for. This keeps the listeners, which capture position, matched
        // to their row.
        return position;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * status is false only for a required text field left blank. extraValue carries the range
     * maximum and is empty otherwise.
     */
    public interface OnFilterChangeListener {
        public void onFilterChanged(String type, String value, String extraValue, int optionIndex, boolean status);
    }

    /**
     * An inner class, so its constructor can read the adapter's context for the layout-direction
     * check.
     */
    public final class MenuItemViewHolder extends RecyclerView.ViewHolder {

        CustomTextView title;
        CustomRecyclerView subCategoriesRecycler;

        CustomTextView valueText;
        EditText filterText;
        TextWatcher textWatcher;
        LinearLayout seekbarLayout;
        LinearLayout textBoxLayout;
        LinearLayout rangeBarLayout;
        private RelativeLayout filterItemsLayout;
        CustomSeekBar seekBar;
        RangeSeekBar rangeBar;

        public MenuItemViewHolder(View v) {

            super(v);
            title = v.findViewById(R.id.tvMainMenu);
            subCategoriesRecycler = v.findViewById(R.id.subCategoriesRecyclerview);

            valueText = v.findViewById(R.id.tv_bar);
            filterText = v.findViewById(R.id.edtFilterText);
            seekbarLayout = v.findViewById(R.id.customSeekbarLayout);
            textBoxLayout = v.findViewById(R.id.textBoxLayout);
            rangeBarLayout = v.findViewById(R.id.customRangeBarLayout);
            seekBar = v.findViewById(R.id.seekBar);
            rangeBar = v.findViewById(R.id.rangeBar);
            filterItemsLayout = v.findViewById(R.id.rltFilterItems);

            // When the layout_direction string is "1", both bars are rotated 180 degrees so they
            // run from right to left.
            if (context.getResources().getString(R.string.layout_direction).equalsIgnoreCase("1")) {
                rangeBar.setRotation(180);
                seekBar.setRotation(180);
            }
        }
    }

}
