/*
 * Counts pages as the user scrolls up at the top of a list and reports each new page number.
 */
package igniter.views.customize;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled up to its first item, as the chat loads older
 * messages above the ones shown.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    /**
     * Starts at 1, so the first call asks for page 2.
     */
    private int currentPage = 1;

    public HidingScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Checked on every scroll step; each upward step while item 0 is visible raises the page
        // by one.
        if (dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
