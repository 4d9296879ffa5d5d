/*
 * Shows the options of one FieldEntry as a nested list of switches (parent type "0") or checkboxes
 * (parent type "1") and forwards each toggle to a SubMenuOptionChangeListener. It is built with
 * the full entry list and the parent's index, and reads the parent's type on every bind. Each
 * toggle reports the parent type, the negation of the option's stored optionSelected, the parent
 * index and the option index. The adapter never writes optionSelected, so the shown state follows
 * the data only when the listener updates it and the list is rebound.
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
import igniter.data.form.field.FieldEntry;

import java.util.ArrayList;

public final class SubMenuOptionAdapter extends RecyclerView.Adapter {
    private Context context;
    SubMenuOptionChangeListener listener;
    ArrayList<FieldEntry.OptionChoice> subOptions;
    /**
     * Index of the parent entry in menuItems; onBindViewHolder's position parameter hides it, so
     * the code reads it as this.position or SubMenuOptionAdapter.this.position.
     */
    Integer position;
    ArrayList<FieldEntry> menuItems;

    SubMenuOptionAdapter(Context context, ArrayList<FieldEntry.OptionChoice> options, ArrayList<FieldEntry> menuItems, Integer position, SubMenuOptionChangeListener listener) {
        this.context = context;
        this.subOptions = options;
        this.listener = listener;
        this.position = position;
        this.menuItems = menuItems;
        AppController.getAppComponent().inject(this);
    }

    @Override
    public int getItemCount() {
        // One row per option choice; an empty list shows none.
        return subOptions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switch and checkbox options inflate the same row layout and differ only in which part is
        // made visible.
        View view = LayoutInflater.from(context).inflate(R.layout.row_menu_sub_list, parent, false);
        return new SubMenuOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SubMenuOptionViewHolder subMenuOptionViewHolder = (SubMenuOptionViewHolder) holder;

        /*Setting Up View*/
        switch (menuItems.get(this.position).type) {
            case "0":
                subMenuOptionViewHolder.singleSelectionLayout.setVisibility(View.VISIBLE);
                subMenuOptionViewHolder.titleView.setText(subOptions.get(position).optionValue);
                // The previous bind's listener is dropped and this bind's is attached after
                // setChecked, so setting the initial state triggers neither.
                subMenuOptionViewHolder.switchView.setOnCheckedChangeListener(null);
                subMenuOptionViewHolder.switchView.setChecked(subOptions.get(position).optionSelected);
                subMenuOptionViewHolder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Sends the negation of the stored optionSelected rather than isChecked,
                        // so a stored true sends false.
                        listener.onSubOptionChanged(menuItems.get(SubMenuOptionAdapter.this.position).type, !subOptions.get(position).optionSelected, SubMenuOptionAdapter.this.position, position);
                    }
                });
                break;
            case "1":
                subMenuOptionViewHolder.checkboxLayout.setVisibility(View.VISIBLE);
                subMenuOptionViewHolder.checkboxTitleView.setText(subOptions.get(position).optionValue);
                // setChecked does not fire click listeners, so the initial state is not reported;
                // only a user click reaches onClick.
                subMenuOptionViewHolder.checkBox.setChecked(subOptions.get(position).optionSelected);
                subMenuOptionViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback carries the parent's type and index along with this
                        // option's index, so the listener can find the option in the full entry
                        // list.
                        listener.onSubOptionChanged(menuItems.get(SubMenuOptionAdapter.this.position).type, !subOptions.get(position).optionSelected, SubMenuOptionAdapter.this.position, position);
                    }
                });
                break;
            default:
                break;
        }
    }

    /*View Holder*/
    final class SubMenuOptionViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        CustomTextView titleView, checkboxTitleView;
        SwitchCompat switchView;
        RelativeLayout checkboxLayout, singleSelectionLayout;

        SubMenuOptionViewHolder(View itemView) {
            super(itemView);
            titleView = (CustomTextView) itemView.findViewById(R.id.tvSubOptionName);
            checkboxTitleView = (CustomTextView) itemView.findViewById(R.id.tvSubOptionCheckboxName);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_options);
            switchView = (SwitchCompat) itemView.findViewById(R.id.switch_options);
            checkboxLayout = (RelativeLayout) itemView.findViewById(R.id.checkboxLayout);
            singleSelectionLayout = (RelativeLayout) itemView.findViewById(R.id.singleSelectionLayout);


        }
    }

    public interface SubMenuOptionChangeListener {
        /**
         * position is the parent entry's index and subMenuPosition the option's index within that
         * entry.
         */
        void onSubOptionChanged(String type, boolean checked, int position, int subMenuPosition);
    }
}
