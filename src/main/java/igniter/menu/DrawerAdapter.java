/*
 * Supplies group and child rows for the drawer's ExpandableRecyclerView. Group rows use the base
 * class's MenuItemViewHolder, and child rows inflate row_drawer into a DrawerViewHolder. Each bind
 * runs the base binding first and then clears the row's text. The imageUtils and configs fields
 * are set by DrawerAdapterMembersInjector rather than by a constructor.
 */
package igniter.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.trioangle.igniter.R;

import igniter.configs.SessionManager;
import igniter.utils.ImageUtils;
import igniter.views.customize.ExpandableRecyclerView;

public final class DrawerAdapter extends ExpandableRecyclerView.ExpandableAdapter {

    public ImageUtils imageUtils;

    public SessionManager configs;

    @Override
    public final RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup viewGroup) {

        return new ExpandableRecyclerView.MenuItemViewHolder(viewGroup.getContext());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_drawer, viewGroup, false);
        return new DrawerViewHolder(v);
    }

    @Override
    public final void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        // The base bind runs before the text is cleared, so the group row ends with empty menu
        // text whatever the base bind wrote.
        super.onBindGroupViewHolder((ExpandableRecyclerView.MenuItemViewHolder) holder, groupPosition);

        ((ExpandableRecyclerView.MenuItemViewHolder) holder).menuText.setText("");
    }

    @Override
    public final void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        // Same order as the group bind: the base bind runs first, and the sub-menu label is
        // emptied after it.
        super.onBindChildViewHolder((DrawerViewHolder) holder, groupPosition, childPosition);

        ((DrawerViewHolder) holder).subMenuItemView.setText("");

    }

    /**
     * Holds the row_drawer label that onBindChildViewHolder empties.
     */
    public final class DrawerViewHolder extends RecyclerView.ViewHolder {

        final TextView subMenuItemView;

        public DrawerViewHolder(View v) {
            super(v);
            subMenuItemView = v.findViewById(R.id.subMenuItem);

        }

    }
}
