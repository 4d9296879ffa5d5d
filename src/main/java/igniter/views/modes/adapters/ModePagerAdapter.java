package igniter.views.modes.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;

import igniter.data.model.ProfileField;
import igniter.views.modes.choose.SwitchModeProfileFragment;
import igniter.views.modes.data.Mode;

import java.util.ArrayList;

/**
 * Builds one SwitchModeProfileFragment per page for the "Mode_and_Profile" tag, using the lists
 * handed in by the activity.
 */
public final class ModePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Adapter variable declaration
     */
    private String modeTag;
    private int modeCount;
    private boolean hasModes = false;
    private ArrayList<Mode> modes;
    private ArrayList<ProfileField> questions;
    private int selectedModeId;

    /**
     * Constructor method for ModePagerAdapter
     * @param modeTag - mode tag
     * @param modeCount - count
     */
    public ModePagerAdapter( FragmentManager manager, String modeTag, int modeCount,
                             ArrayList<Mode> modes,
                             ArrayList<ProfileField> questions,
                             int selectedModeId) {
        super(manager);

        this.modeTag = modeTag;
        this.modeCount = modeCount;
        // The list is kept by reference, so clearing it in the activity also empties it here.
        this.modes = modes;
        // hasModes is fixed at construction, and modes must be non-null here because size() is
        // called on it.
        if(this.modes.size() > 0)
            hasModes = true;
        this.questions = questions;
        this.selectedModeId = selectedModeId;
    }

    /**
     * Creates the fragment for the given pager position
     * @param position - selected position
     * @return fragment for the position, or null for an unknown tag
     */
    @Override
    public final Fragment getItem(int position) {

        // Any tag other than "Mode_and_Profile" falls through to the null return below.
        switch (modeTag) {

            case "Mode_and_Profile":

                // Each argument checks position against its list size, so pages beyond the lists
                // get empty strings and false for selection, for example one page built from empty
                // lists.
                return SwitchModeProfileFragment.newInstance(position,
                        hasModes,
                        modes != null && position < modes.size() && modes.get(position) != null ?
                                new Gson().toJson(modes.get(position)) : "",
                        questions != null && position < questions.size() && questions.get(position) != null?
                                new Gson().toJson(questions.get(position)) : "",
                        modes != null && position < modes.size() && modes.get(position) != null && selectedModeId == modes.get(position).id);


        }

        return null;

    }

    /**
     * Default method for getting view pager count
     * @return view pager count
     */
    @Override
    public final int getCount() {
        // The count comes from the caller, not from modes.size(), so it can exceed the lists.
        return modeCount;
    }

    /**
     * Returns the "position none" value so pages are rebuilt when the data changes
     * @return position none
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;

    }

}
