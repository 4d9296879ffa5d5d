package igniter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.views.modes.data.Mode;

public final class SelectionItemBindingImpl extends SelectionItemBinding {
  private static final ViewDataBinding.b_2 sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Bit 0 marks a new mode, and bit 1 marks the initial bind. The constructor sets 2 to force the
   * first rebind.
   */
  private long mDirtyFlags = -1L;
  
  public SelectionItemBindingImpl(e paramComponent, View paramView) {
    this(paramComponent, paramView, a(paramComponent, paramView, sIncludes, sViewsWithIds));
  }
  
  private SelectionItemBindingImpl(e paramComponent, View paramView, Object[] paramArrayOfObject) {
    // Array slots: 0 root, 1 subtitle, 2 title, 3 image. Slot 3 matches the id map below.
    super(paramComponent, paramView, (ImageView)paramArrayOfObject[3], (RelativeLayout)paramArrayOfObject[0], (CustomTextView)paramArrayOfObject[2], (CustomTextView)paramArrayOfObject[1]);
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    // This tag links the root view back to this binding.
    paramView.setTag(androidx.databinding.b.a_2.a_3.dataBinding, this);
    synchronized (this) {
      this.mDirtyFlags = 2L;
    } 
    e();
  }
  
  @Override
  public final void setModeItem(Mode paramMode) {
    this.mode = paramMode;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    // Notify registered property callbacks, if there are any
    notifyCallbacks: {
      // The callback field is read under the lock, but the call is made outside it.
      synchronized (this) {
        if (this.a == null)
          break notifyCallbacks;
      }
      this.a.a(this, 1);
    }
    super.e();
  }
  
  @Override
  public final void b() {
    long l;
    synchronized (this) {
      // Flags are read and cleared in one locked step, so a change made during binding sets a flag
      // for the next pass.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    String str1 = null;
    Mode mode = this.mode;
    String str2 = null;
    // Only bits 0 and 1 count, and either one rebinds both texts. A null mode sets both texts to
    // null.
    l &= 0x3L;
    if (l != 0L) {
      String str = str1;
      if (mode != null) {
        str = mode.subtitle;
        str2 = mode.title;
      } 
      str1 = str;
    } 
    if (l != 0L) {
      androidx.databinding.a.a_2.a(this.titleView, str2);
      androidx.databinding.a.a_2.a(this.subtitleView, str1);
    } 
  }
  
  @Override
  public final boolean c() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  static {
    sIncludes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Only the image view is looked up by id, and it lands in slot 3.
    sparseIntArray.put(R.id.ivchoose, 3);
  }
}
