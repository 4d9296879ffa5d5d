/*
 * Declares the binding for a mode-choice row: it holds the row's image, root layout, title and
 * subtitle views and the bound Mode. inflate creates the concrete binding from the
 * mode_choose_mode_list layout with the default binding component, and setModeItem is the one
 * variable subclasses must bind.
 */
package igniter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.views.modes.data.Mode;

public abstract class SelectionItemBinding extends ViewDataBinding {
  public final ImageView imageView;
  
  public final RelativeLayout rootLayout;
  
  public final CustomTextView titleView;
  
  public final CustomTextView subtitleView;
  
  protected Mode mode;
  
  protected SelectionItemBinding(DataBindingComponent component, View root, ImageView imageView, RelativeLayout rootLayout, CustomTextView titleView, CustomTextView subtitleView) {
    // The 0 passed up means no observable fields are tracked for change callbacks.
    super(component, root, 0);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
  
  public static SelectionItemBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.mode_choose_mode_list, null, false, DataBindingUtil.getDefaultComponent());
  }
  
  public abstract void setModeItem(Mode mode);
}
