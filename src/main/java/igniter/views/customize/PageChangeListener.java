package igniter.views.customize;

import androidx.viewpager.widget.ViewPager;

/**
 * This adds no members of its own to ViewPager.OnPageChangeListener.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {

}
