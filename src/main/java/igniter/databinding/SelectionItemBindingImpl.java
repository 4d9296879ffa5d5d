/*
 * Binds a Mode to a selection row using dirty bits: 0x1 marks a new mode and 0x2 forces a full
 * rebind. Setters and invalidateAll set bits and request a rebind. executeBindings later copies
 * and clears the flags under the lock, then writes the mode name and description into the title
 * and subtitle.
 */
package igniter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.views.modes.data.Mode;

public final class SelectionItemBindingImpl extends SelectionItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private long mDirtyFlags = -1L;
  
  public SelectionItemBindingImpl(DataBindingComponent component, View root) {
    // mapBindings collects four views; the image at index 3 is found through the id map set up in
    // the static block.
    this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
  }
  
  private SelectionItemBindingImpl(DataBindingComponent component, View root, Object[] views) {
    super(component, root, (ImageView)views[3], (RelativeLayout)views[0], (CustomTextView)views[2], (CustomTextView)views[1]);
    // Binding tags on these views are cleared after mapping, and the root is tagged with this
    // binding so it can be found from the view later.
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized (this) {
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final void setModeItem(Mode mode) {
    this.mode = mode;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    // Notify registered property callbacks, if there are any
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  
  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    String description = null;
    Mode mode = this.mode;
    String modeName = null;
    // Only bits 0x1 and 0x2 count; any set bit updates both texts, and a null mode writes null
    // into both.
    dirtyFlags &= 0x3L;
    if (dirtyFlags != 0L) {
      if (mode != null) {
        description = mode.description;
        modeName = mode.modeName;
      } 
    } 
    if (dirtyFlags != 0L) {
      TextViewBindingAdapter.setText(this.titleView, modeName);
      TextViewBindingAdapter.setText(this.subtitleView, description);
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Because the flags start at 2, a new binding reports pending work until its first
      // executeBindings.
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only variable id 1, the mode item, is accepted, and any other id returns false; a value that
    // is not a Mode throws ClassCastException.
    if (variableId == 1) {
      setModeItem((Mode) variable);
      return true;
    }
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivchoose, 3);
  }
}
