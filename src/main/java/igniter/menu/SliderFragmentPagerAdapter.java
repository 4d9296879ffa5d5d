/*
 * Builds the pages of a fragment slider. pageType picks which fragment class each page becomes,
 * and each page gets its position plus its PromoCard serialised as JSON. The page count comes from
 * the count field, not from the items list, so pages past the end of the list still exist with
 * empty JSON. The second constructor also carries extraData, which only Igniter_Plus_Slider pages
 * receive.
 */
package igniter.menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;

import igniter.data.model.PromoCard;
import igniter.views.main.IgniterGoldSliderFragment;
import igniter.views.main.IgniterPlusSliderFragment;
import igniter.views.main.TutorialFragment;

import java.util.ArrayList;

public final class SliderFragmentPagerAdapter extends FragmentPagerAdapter {

    public int count;
    private String pageType;
    private String extraData;
    private ArrayList<PromoCard> items;

    public SliderFragmentPagerAdapter(FragmentManager fm, String pageType, int count, ArrayList<PromoCard> items) {
        super(fm);
        this.pageType = pageType;
        this.count = count;
        this.items = items;
    }

    /**
     * Without this constructor extraData stays null, and that null is what Igniter_Plus_Slider
     * pages receive.
     */
    public SliderFragmentPagerAdapter(FragmentManager fm, String pageType, int count, ArrayList<PromoCard> items, String extraData) {
        super(fm);
        this.pageType = pageType;
        this.count = count;
        this.items = items;
        this.extraData = extraData;
    }

    private String getItemJson(int position) {
        // Example: with count 5 and 3 items, positions 3 and 4 get "", as does any position whose
        // item is null.
        return items != null && position < items.size() && items.get(position) != null ? new Gson().toJson(items.get(position)) : "";
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = null;
        // A pageType matching none of the cases yields a null fragment, and a null pageType makes
        // the string switch throw NullPointerException.
        switch (pageType) {
            case "Igniter_Gold_Slider":
                fragment = IgniterGoldSliderFragment.newInstance(position, getItemJson(position));
                break;
            case "Igniter_Plus_Slider":
                fragment = IgniterPlusSliderFragment.newInstance(position, getItemJson(position), extraData);
                break;
            case "Login_Slider":
                fragment = TutorialFragment.newInstance(position, getItemJson(position));
                break;
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return count;
    }
}
