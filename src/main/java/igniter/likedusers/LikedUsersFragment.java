/*
 * Shows liked users in a two-column grid backed by one ArrayList that only grows.
 * LikedUsersActivity pushes each page in through addUsers, which appends and asks the adapter to
 * redraw; onBindViewHolder reads the same list. A scroll listener watches for the bottom edge and
 * calls the activity's loadMore, which decides whether another page is fetched.
 */
package igniter.likedusers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import java.util.ArrayList;
import java.util.List;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.likedusers.model.LikedUser;
import igniter.utils.ImageUtils;
import igniter.views.customize.CustomRecyclerView;

/**
 * The list of LikedUsersActivity: one tile per user who liked the signed-in user, as the server's
 * LikedUser gives it (picture, name and age, mode, work, a star for a super like). Scrolling to
 * the end asks the activity for the next page.
 */
public class LikedUsersFragment extends Fragment {
    public ImageUtils imageUtils;
    public SessionManager sessionManager;

    /**
     * The list outlives the view: pages added before onCreateView, or across view rebuilds, stay
     * here and show once an adapter exists.
     */
    private final ArrayList<LikedUser> users = new ArrayList<>();
    private LikedUserAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills imageUtils, which onBindViewHolder needs, before any view is created.
        AppController.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomRecyclerView likedUsersList = (CustomRecyclerView) inflater.inflate(R.layout.fragment_liked_users, container, false);
        likedUsersList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new LikedUserAdapter(getActivity());
        likedUsersList.setAdapter(adapter);
        likedUsersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the bottom is reached; the instanceof test is also false for a null
                // activity after detach.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && getActivity() instanceof LikedUsersActivity) {
                    ((LikedUsersActivity) getActivity()).loadMore();
                }
            }
        });
        return likedUsersList;
    }

    /** Appends a page of users; a reply without "data" adds nothing. */
    public void addUsers(List<LikedUser> page) {
        if (page == null) {
            return;
        }
        users.addAll(page);
        // adapter is null until onCreateView runs, and the rows appear once that adapter is first
        // bound.
        if (adapter != null) {
            // Redraws every row, not only the appended range.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A non-static inner class, so it reads the fragment's users list and imageUtils directly.
     */
    private final class LikedUserAdapter extends RecyclerView.Adapter<LikedUserHolder> {
        private final Context context;

        LikedUserAdapter(Context context) {
            this.context = context;
        }

        @Override
        public LikedUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LikedUserHolder(LayoutInflater.from(context).inflate(R.layout.row_liked_user, parent, false));
        }

        @Override
        public void onBindViewHolder(LikedUserHolder holder, int position) {
            LikedUser user = users.get(position);
            // Example: an age of 27 gives 'name, 27', and an age of 0 or below gives the first
            // name alone.
            holder.nameText.setText(user.age > 0 ? user.firstName + ", " + user.age : user.firstName);
            List<String> details = new ArrayList<>();
            // Example: a mode and a college with an empty work give 'mode · college'; when all
            // three are empty the text is blank.
            for (String detail : new String[]{user.modeName, user.work, user.college}) {
                if (!TextUtils.isEmpty(detail)) {
                    details.add(detail);
                }
            }
            holder.detailsText.setText(TextUtils.join(" · ", details));
            // GONE, not INVISIBLE, so rows without a super like leave no gap for the icon.
            holder.superLikedIcon.setVisibility(user.isSuperLiked ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(user.userImageUrl)) {
                imageUtils.loadSliderImage(context, holder.userImage, user.userImageUrl);
            }
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    /**
     * Finds the four views once per holder, so binding needs no findViewById calls.
     */
    static final class LikedUserHolder extends RecyclerView.ViewHolder {
        final ImageView userImage;
        final ImageView superLikedIcon;
        final CustomTextView nameText;
        final CustomTextView detailsText;

        LikedUserHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.iv_liked_user_image);
            superLikedIcon = itemView.findViewById(R.id.iv_super_liked);
            nameText = itemView.findViewById(R.id.tv_liked_user_name);
            detailsText = itemView.findViewById(R.id.tv_liked_user_details);
        }
    }
}
