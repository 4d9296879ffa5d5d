/*
 * Shows a list of Mode items as a single-choice list in a RecyclerView, with each row built from a
 * SelectionItemBinding. onCreateViewHolder inflates a row and stores the parent's Context in the
 * shared context field. onBindViewHolder needs that field to load the selected or unselected
 * background and text colours. Selection lives in each Mode's isSelected flag, and binding a
 * selected row reports that mode's id, short name and name to the ModeSelectListener.
 */
package igniter.views.modes.chooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.databinding.SelectionItemBinding;
import igniter.views.modes.callbacks.ModeSelectListener;
import igniter.views.modes.data.Mode;

import java.util.List;

public final class ModeChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Holds the row binding so onBindViewHolder can reach the image, layout and text views directly.
   */
  public final class ModeViewHolder extends RecyclerView.ViewHolder {
    private final SelectionItemBinding binding;

    public ModeViewHolder(SelectionItemBinding modeChooseModeListBinding) {
      super(modeChooseModeListBinding.getRoot());
      Intrinsics.checkParameterIsNotNull(modeChooseModeListBinding, "modeChooseModeListBinding");
      this.binding = modeChooseModeListBinding;
    }
  }

  private final ModeSelectListener onModeChooseListener;

  /**
   * Set in onCreateViewHolder. Each bind reads it and throws an uninitialized-property exception
   * if it is still null, so a bind only works after at least one create.
   */
  public Context context;

  /**
   * Kept by reference, not copied. The click handler mutates isSelected on these same Mode
   * objects, and getItemCount reflects any changes the caller makes to the list.
   */
  final List<Mode> modeList;

  @Override
  public final int getItemCount() {
    return this.modeList.size();
  }

  public ModeChooserAdapter(List<Mode> modeMutableList, ModeSelectListener onModeChooseListener) {
    super();
    Intrinsics.checkParameterIsNotNull(modeMutableList, "modeMutableList");
    Intrinsics.checkParameterIsNotNull(onModeChooseListener, "onModeChooseListener");
    this.modeList = modeMutableList;
    this.onModeChooseListener = onModeChooseListener;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    // Position must lie within modeList. The cast holds because onCreateViewHolder only ever
    // creates ModeViewHolder.
    final Mode modeModel = this.modeList.get(position);
    ModeViewHolder viewHolder = ((ModeViewHolder)holder);
    Intrinsics.checkParameterIsNotNull(modeModel, "modeModel");
    viewHolder.binding.setModeItem(modeModel);
    viewHolder.binding.executePendingBindings();
    boolean checked = modeModel.isSelected;
    if (checked) {
      ImageView imageView = viewHolder.binding.imageView;
      Intrinsics.checkExpressionValueIsNotNull(imageView, "modeChooseModeListBinding.ivchoose");
      imageView.setVisibility(View.VISIBLE);
      RelativeLayout relativeLayout = viewHolder.binding.rootLayout;
      Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "modeChooseModeListBinding.rltchoosemode");
      String property = "context";
      if (context == null) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
      }
      relativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.mode_selected_curve_corners));
      CustomTextView customTextView = viewHolder.binding.subtitleView;
      if (context == null) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
      }
      customTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
      CustomTextView customTextView1 = viewHolder.binding.titleView;
      if (context == null) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
      }
      customTextView1.setTextColor(ContextCompat.getColor(context, R.color.white));
      // Runs on every bind of a selected row, so the listener can hear the same mode several
      // times, for example after each notifyDataSetChanged or when the row scrolls back into view.
      ModeChooserAdapter.this.onModeChooseListener.onModeSelected(modeModel.id, modeModel.shortName, modeModel.modeName);
    } else {
      ImageView imageView = viewHolder.binding.imageView;
      Intrinsics.checkExpressionValueIsNotNull(imageView, "modeChooseModeListBinding.ivchoose");
      imageView.setVisibility(View.GONE);
      RelativeLayout relativeLayout = viewHolder.binding.rootLayout;
      Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "modeChooseModeListBinding.rltchoosemode");
      String property = "context";
      if (context == null) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
      }
      relativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.mode_curve_corners));
      CustomTextView customTextView = viewHolder.binding.subtitleView;
      if (context == null) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
      }
      customTextView.setTextColor(ContextCompat.getColor(context, R.color.color_accent));
      CustomTextView customTextView1 = viewHolder.binding.titleView;
      if (context == null) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
      }
      customTextView1.setTextColor(ContextCompat.getColor(context, R.color.app_text_black3));
    }
    // Clicking an item makes it the only selected mode and redraws the list.
    viewHolder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        // Clears isSelected on every mode before the clicked one is set. With three modes and a
        // click on the second, the flags go from true,false,false to false,false,false and then to
        // false,true,false. An empty list exits at once.
        int i = modeList.size();
        int index = 0;
        do {
          if (index >= i) {
            break;
          }
          modeList.get(index).isSelected = false;
          ++index;
        } while(true);
        modeModel.isSelected = true;
        // Redraws every row because the previously selected row may be anywhere in the list.
        // Rebinding the newly selected row also triggers onModeSelected.
        notifyDataSetChanged();
      }
    });
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    Context parentContext = parent.getContext();
    Intrinsics.checkExpressionValueIsNotNull(parentContext, "parent.context");
    // Overwritten on each create with the current parent's context, and all rows share this one
    // field.
    this.context = parentContext;
    SelectionItemBinding binding = SelectionItemBinding.inflate(LayoutInflater.from(parent.getContext()));
    Intrinsics.checkExpressionValueIsNotNull(binding, "ModeChooseModeListBinding.inflate(inflater)");
    return new ModeChooserAdapter.ModeViewHolder(binding);
  }
}
