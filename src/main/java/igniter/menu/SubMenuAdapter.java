/*
 * Lists the options of one ProfileField, the one at parentIndex in the shared items list, as rows
 * of a nested list. Type "0" rows show a switch and type "1" rows a checkbox, each bound from the
 * option's selected flag. A user change is not written back here. It is reported through
 * OnSubOptionChangeListener, and the selected flag changes only if the listener's owner updates it
 * and the row is bound again.
 */
package igniter.menu;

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
import igniter.data.model.ProfileField;
import igniter.utils.ImageUtils;

import java.util.ArrayList;

public final class SubMenuAdapter extends RecyclerView.Adapter {

    private static int viewTypeSwitch = 2;
    private static int viewTypeCheckbox = 1;
    private static SwitchCompat switchControl;
    private static int sharedIndex;
    /**
     * Shared by reference with MenuListAdapter, so changes made to the options there are read here
     * on the next bind.
     */
    ArrayList<ProfileField> items;
    OnSubOptionChangeListener listener;
    Integer parentIndex;
    ImageUtils imageUtils;
    private int defaultSpan = 6;
    private ArrayList<String> optionNames;
    private Context context;
    private LayoutInflater inflater;


    private int selectedPosition = -1;


    /**
     * parentIndex is the parent's index in items; imageUtils is filled by the inject call below.
     */
    public SubMenuAdapter(Context context, ArrayList<ProfileField> items, Integer parentIndex, OnSubOptionChangeListener listener) {

        this.context = context;
        optionNames = new ArrayList<>();
        this.parentIndex = parentIndex;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        AppController.getAppComponent().inject(this);
    }

    @Override
    public final int getItemCount() {

        // An empty option list yields no rows.
        if (items.get(parentIndex).options.size() == 0)
            return 0;
        return items.get(parentIndex).options.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.row_menu_sub_list, viewGroup, false);
        // viewType is ignored; every row inflates row_menu_sub_list.
        return new SubMenuViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int index) {
        SubMenuViewHolder holder = (SubMenuViewHolder) viewHolder;

        // A parent type other than "0" or "1" binds nothing, leaving both layouts as inflated.
        if (items.get(parentIndex).type.equals("0")) {

            holder.singleSelectionLayout.setVisibility(View.VISIBLE);
            holder.optionName.setText(items.get(parentIndex).options.get(index).value);
            // The previous bind's listener is dropped first, so setting the state does not
            // report a change for the option this holder showed before.
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(items.get(parentIndex).options.get(index).selected);

            holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // This reports the negation of the stored flag rather than isChecked. Example:
                    // an option stored as unselected reports checked true, whatever the switch now
                    // shows.
                    listener.onOptionChanged(items.get(parentIndex).type, !items.get(parentIndex).options.get(index).selected, parentIndex, index);
                }
            });

        } else if (items.get(parentIndex).type.equals("1")) {

            holder.checkboxLayout.setVisibility(View.VISIBLE);
            holder.checkboxName.setText(items.get(parentIndex).options.get(index).value);
            // A click listener, unlike a change listener, does not fire from setChecked, so
            // binding the stored state here reports nothing and no listener needs removing first.
            holder.checkBox.setChecked(items.get(parentIndex).options.get(index).selected);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle of the stored flag as the switch, with index and parentIndex
                    // captured from this bind.
                    listener.onOptionChanged(items.get(parentIndex).type, !items.get(parentIndex).options.get(index).selected, parentIndex, index);
                }
            });
        }
    }

    public interface OnSubOptionChangeListener {
        /**
         * checked is the requested new state; parentIndex is the row in items, optionIndex the option
         * index.
         */
        public void onOptionChanged(String type, boolean checked, int parentIndex, int optionIndex);
    }

    /**
     * One row layout holds both controls, and onBindViewHolder shows the one that matches the
     * parent's type.
     */
    public final class SubMenuViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout singleSelectionLayout;
        SwitchCompat switchView;
        RelativeLayout checkboxLayout;
        CheckBox checkBox;
        CustomTextView optionName;
        CustomTextView checkboxName;


        public SubMenuViewHolder(View v) {
            super(v);
            optionName = v.findViewById(R.id.tvSubOptionName);
            checkboxName = v.findViewById(R.id.tvSubOptionCheckboxName);
            checkBox = v.findViewById(R.id.cb_options);
            switchView = v.findViewById(R.id.switch_options);
            checkboxLayout = v.findViewById(R.id.checkboxLayout);
            singleSelectionLayout = v.findViewById(R.id.singleSelectionLayout);
        }
    }
}
