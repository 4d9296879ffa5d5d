/*
 * Shows a form field's option choices in a RecyclerView as either checkboxes or radio buttons, and
 * writes each tap straight back into the OptionChoice list it was given. onCreateViewHolder
 * inflates one row layout holding both controls. onBindViewHolder shows the control that matches
 * inputType, hides the other, restores its checked state from optionSelected and attaches a click
 * listener. Because the list itself holds the selection, the caller reads the user's answers from
 * the same list it passed in, while selectedPosition tracks the last selected or clicked row.
 */
package igniter.data.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.data.form.field.FieldEntry;
import igniter.utils.CommonMethods;

import java.util.ArrayList;

public final class FieldOptionsAdapter extends RecyclerView.Adapter {


    /**
     * Caches the row's views once per inflated row; binding reads only the checkbox and the radio
     * button.
     */
    public final class FieldOptionHolder extends RecyclerView.ViewHolder {
        private CustomTextView titleView;
        private CustomTextView secondaryTitle;
        private ImageView  tickView;
        private RelativeLayout stepLayout,rowLayout;
        RadioButton  radioButton;
        CheckBox  checkBox;

        public FieldOptionHolder(View view) {
            super(view);
            titleView        = (CustomTextView) view.findViewById(R.id.tv_title);
            secondaryTitle   = (CustomTextView) view.findViewById(R.id.tv_title1);
            tickView         = (ImageView) view.findViewById(R.id.iv_tick);
            stepLayout       = (RelativeLayout) view.findViewById(R.id.rlt_signup_step);
            rowLayout       = (RelativeLayout) view.findViewById(R.id.rltView);
            checkBox       = (CheckBox) view.findViewById(R.id.cb_type);
            radioButton       = (RadioButton) view.findViewById(R.id.rb_type);
        }

    }

    /**
     * Filled by FieldOptionsInjector, not by the constructor.
     */
    CommonMethods commonMethods;
    private ArrayList<FieldEntry.OptionChoice> options;
    private LayoutInflater inflater;
    /**
     * Index of the last clicked row, or of the last selected row bound; it stays 0 until either
     * happens, so 0 alone does not mean row 0 was picked.
     */
    int selectedPosition;
    private String inputType;
    private boolean rendering;

    /**
     * inputType "0" shows the options as checkboxes and "2" as radio buttons.
     */
    public FieldOptionsAdapter(Context context, ArrayList<FieldEntry.OptionChoice> options, String inputType) {
        this.inflater = LayoutInflater.from(context);
        this.options = options;
        this.inputType = inputType;
    }

    /**
     * The options list comes from the constructor; a null list throws here.
     */
    @Override
    public final int getItemCount() {
        return options.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only creates FieldOptionHolder instances.
        final FieldOptionHolder holder=(FieldOptionHolder) viewHolder;
        rendering = true;
        // A null entry leaves the recycled row as it was last bound. An inputType other than "0"
        // or "2" skips both branches, and a null inputType throws on equalsIgnoreCase.
        FieldEntry.OptionChoice optionChoice=options.get(position);
        if (optionChoice != null) {
            if(inputType.equalsIgnoreCase("0")){
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);
                // An empty option value keeps whatever text the recycled control had from an
                // earlier row.
                if(!TextUtils.isEmpty(optionChoice.optionValue)){
                    holder.checkBox.setText(optionChoice.optionValue);
                }
            // Both states are set explicitly because rows are reused; setting only the true case
            // would carry a tick over from another option.
            if(optionChoice.optionSelected){
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // A click records the position and the tick in optionSelected, so a rebind restores
            // the state the user left.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // position is the one captured at bind time. CheckBox toggles itself before
                    // the listener runs, so isChecked already holds the new state.
                    FieldOptionsAdapter.this.selectedPosition = position;
                    optionChoice.optionSelected = holder.checkBox.isChecked();
                }
            });

            } else if(inputType.equalsIgnoreCase("2")){
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(optionChoice.optionValue)){
                    holder.radioButton.setText(optionChoice.optionValue);
                }
                if(optionChoice.optionSelected){
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }
                // A click makes this the only selected option and rebinds the rows, so the other
                // radio buttons are cleared.
                holder.radioButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        FieldOptionsAdapter.this.selectedPosition = position;
                        // Clearing every option first keeps at most one selected. With A, B, C and
                        // B selected, tapping C sets B false and C true, and the full rebind
                        // unchecks B's button.
                        for (FieldEntry.OptionChoice choice : options) {
                            choice.optionSelected = false;
                        }
                        optionChoice.optionSelected = true;
                        notifyDataSetChanged();
                    }
                });

            }
            // Binding a selected option sets selectedPosition. Clicks are written to the options,
            // so a radio list's rebind gives back the last click.
            if(optionChoice.optionSelected){
                FieldOptionsAdapter.this.selectedPosition = position;
            }

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FieldOptionHolder(this.inflater.inflate  ( R.layout.row_signup_values_list, viewGroup ,  false));
    }
}
