/*
 * Shows the options of one parent field as a nested list, as switches for parent type "0" or as
 * checkboxes for parent type "1", and forwards each toggle to a SubMenuOptionListener. It is given
 * the whole field list and the parent's index, and reads the parent's type on each bind. A toggle
 * reports the parent type, the negation of the option's stored optionSelected, the parent index
 * and the option index. The adapter never writes optionSelected, so the shown state follows the
 * data only when the listener updates it and the list is rebound.
 */
package igniter.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.data.form.field.FieldResponse;

import java.util.ArrayList;

public final class SubMenuAdapter extends RecyclerView.Adapter {
    private Context context;
    SubMenuOptionListener listener;
    ArrayList<FieldResponse.FieldOption> subOptions;
    /**
     * Index of the parent field in menuItems, not of an option; onBindViewHolder's position
     * parameter hides it, so the code reaches it as this.position or SubMenuAdapter.this.position.
     */
    Integer position;
    ArrayList<FieldResponse> menuItems;

    SubMenuAdapter(Context context, ArrayList<FieldResponse.FieldOption> options, ArrayList<FieldResponse> menuItems, Integer position, SubMenuOptionListener listener) {
        this.context = context;
        this.subOptions = options;
        this.menuItems = menuItems;
        this.listener = listener;
        this.position = position;
        AppController.getAppComponent().inject(this);
    }

    @Override
    public int getItemCount() {
        // One row per option of the parent field; an empty options list shows none.
        return subOptions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both kinds of option share one layout, which holds the switch and the checkbox rows
        // together.
        View view = LayoutInflater.from(context).inflate(R.layout.row_menu_sub_list, parent, false);
        return new SubMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SubMenuViewHolder subMenuViewHolder = (SubMenuViewHolder) holder;

        /*Setting Up View*/
        if (menuItems.get(this.position).type.equals("0")) {
            subMenuViewHolder.singleSelectionLayout.setVisibility(View.VISIBLE);
            subMenuViewHolder.titleView.setText(subOptions.get(position).optionValue);
            // The previous bind's listener is dropped and this bind's is attached after
            // setChecked, so setting the initial state triggers neither.
            subMenuViewHolder.switchView.setOnCheckedChangeListener(null);
            subMenuViewHolder.switchView.setChecked(subOptions.get(position).optionSelected);
            subMenuViewHolder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The state sent is the opposite of the stored optionSelected, not isChecked:
                    // a stored false sends true whichever way the switch moved.
                    listener.onSubOptionChanged(menuItems.get(SubMenuAdapter.this.position).type, !subOptions.get(position).optionSelected, SubMenuAdapter.this.position, position);
                }
            });

        } else if (menuItems.get(this.position).type.equals("1")) {
            subMenuViewHolder.checkboxLayout.setVisibility(View.VISIBLE);
            subMenuViewHolder.checkboxTitleView.setText(subOptions.get(position).optionValue);
            // A click listener does not fire on setChecked, so setting the initial state here
            // sends nothing and only a user click reaches onClick.
            subMenuViewHolder.checkBox.setChecked(subOptions.get(position).optionSelected);
            subMenuViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click on a checkbox stored as true sends false, with the parent index and
                    // this option's index.
                    listener.onSubOptionChanged(menuItems.get(SubMenuAdapter.this.position).type, !subOptions.get(position).optionSelected, SubMenuAdapter.this.position, position);
                }
            });
        }
    }

    /*View Holder*/
    final class SubMenuViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        RelativeLayout checkboxLayout, singleSelectionLayout;
        CustomTextView titleView, checkboxTitleView;
        SwitchCompat switchView;
        SubMenuViewHolder(View itemView) {
            super(itemView);
            titleView = (CustomTextView) itemView.findViewById(R.id.tvSubOptionName);
            switchView = (SwitchCompat)itemView.findViewById(R.id.switch_options);
            checkboxTitleView = (CustomTextView) itemView.findViewById(R.id.tvSubOptionCheckboxName);
            checkBox = (CheckBox)itemView.findViewById(R.id.cb_options);
            checkboxLayout = (RelativeLayout) itemView.findViewById(R.id.checkboxLayout);
            singleSelectionLayout = (RelativeLayout) itemView.findViewById(R.id.singleSelectionLayout);
        }
    }

    public interface SubMenuOptionListener {
        void onSubOptionChanged(String type, boolean checked, int position, int optionPosition);
    }
}
