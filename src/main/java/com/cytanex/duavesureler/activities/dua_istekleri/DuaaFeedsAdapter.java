/*
 * Feeds a list of DuaaFeed posts into a parallax header/footer RecyclerView adapter. Every row
 * uses item_duaa_feed and is filled by DuaaFeedViewHolder.bind. The adapter stores the click
 * listeners and the isUserAdded mode and passes them into bind on each binding. In isUserAdded
 * mode the row offers deletion. Otherwise it offers a complaint button, hidden on the current
 * user's own posts. Rows show the title, shortened writer name, platform icon, location, amin and
 * comment counts, and a relative time.
 */
package com.cytanex.duavesureler.activities.dua_istekleri;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.alnolin.hfradapter.ParallaxHFRAdapter;
import com.cytanex.duavesureler.Globals;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.halaka.LoginHelper;
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils;
import com.cytanex.duavesureler.db.firebasemodels.DuaaFeed;

import java.util.Date;

public class DuaaFeedsAdapter extends ParallaxHFRAdapter<DuaaFeed, DuaaFeedsAdapter.DuaaFeedViewHolder> {

    /**
     * Both fields use SayDuaClickListener: one fires from the amin area, the other from the
     * comments area.
     */
    private SayDuaClickListener mSayDuaClickListener, mCommentsClickListener;
    private DeleteDuaClickListener deleteDuaClickListener;
    private DuaComplainClickListener duaComplainClickListener;
    /**
     * Fixed at construction. It selects delete-mode versus complain-mode rows for the whole list.
     */
    private boolean isUserAdded = false;

    public DuaaFeedsAdapter(boolean isUserAdded) {

        this.isUserAdded = isUserAdded;
    }

    public void setSayDuaClickListener(SayDuaClickListener sayDuaClickListener) {
        this.mSayDuaClickListener = sayDuaClickListener;
    }

    public void setCommentsClickListener(SayDuaClickListener sayDuaClickListener) {
        this.mCommentsClickListener = sayDuaClickListener;
    }

    public void setDeleteDuaClickListener(DeleteDuaClickListener deleteDuaClickListener) {
        this.deleteDuaClickListener = deleteDuaClickListener;
    }

    public void setDuaComplainClickListener(DuaComplainClickListener duaComplainClickListener) {
        this.duaComplainClickListener = duaComplainClickListener;
    }

    @Override
    protected void onBindItemViewHolder(DuaaFeedViewHolder holder, int position, int viewType) {
        // Listeners are read on each bind, so a listener set after rows are bound reaches them
        // only when they are rebound.
        holder.bind(getItem(position), isUserAdded, mSayDuaClickListener, mCommentsClickListener, deleteDuaClickListener, duaComplainClickListener, position);
    }

    @Override
    protected DuaaFeedViewHolder viewHolder(View view, int viewType) {
        return new DuaaFeedViewHolder(view);
    }

    class DuaaFeedViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_feedTitle, tv_feedDate, tv_feedLocation, tv_feedWriter, tv_amin, tv_comments;
        private final LinearLayout ll_sayDuaa, ll_comments, ll_share;
        private final ImageView btn_delete_dua_feed, btn_complain, iv_os;

        DuaaFeedViewHolder(View itemView) {
            super(itemView);
            tv_feedTitle = itemView.findViewById(R.id.et_feedTitle);
            tv_feedDate = itemView.findViewById(R.id.tv_feedDate);
            tv_feedLocation = itemView.findViewById(R.id.tv_feedLocation);
            tv_feedWriter = itemView.findViewById(R.id.tv_feedWriter);
            tv_amin = itemView.findViewById(R.id.tv_amin);
            tv_comments = itemView.findViewById(R.id.tv_comments);
            ll_comments = itemView.findViewById(R.id.ll_comments);
            btn_delete_dua_feed = itemView.findViewById(R.id.btn_delete_dua_feed);
            btn_complain = itemView.findViewById(R.id.btn_complain);
            ll_sayDuaa = itemView.findViewById(R.id.ll_sayDuaa);
            ll_share = itemView.findViewById(R.id.ll_share);
            iv_os = itemView.findViewById(R.id.iv_os);
        }

        void bind(final DuaaFeed duaaFeed, final boolean isUserAdded, final SayDuaClickListener sayDuaClickListener, final SayDuaClickListener commentsClickListener, final DeleteDuaClickListener deleteDuaClickListener, final DuaComplainClickListener duaComplainClickListener, final int position) {


            tv_feedTitle.setText(duaaFeed.getTitle());

            // Both modes show the writer, with the last name shortened to an initial by
            // getFullNameRecycled.
            if (isUserAdded) {
                tv_feedWriter.setVisibility(View.VISIBLE);
                tv_feedWriter.setText(getFullNameRecycled(duaaFeed.getFullname()));
            } else {
                tv_feedWriter.setVisibility(View.VISIBLE);
                tv_feedWriter.setText(getFullNameRecycled(duaaFeed.getFullname()));
            }

            // getOs() must not be null. Any value other than "Android" (case-insensitive) gets the
            // apple icon.
            if (duaaFeed.getOs().equalsIgnoreCase("Android")) {
                iv_os.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.android, null));
            } else {
                iv_os.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.apple, null));
            }

            // Only the city is null-checked. For city "Konya" and country "Turkey" the text is "
            // Konya / Turkey".
            if (duaaFeed.getCity() != null) {
                tv_feedLocation.setText(" " + duaaFeed.getCity() + " / " + duaaFeed.getCountry());
            } else {
                tv_feedLocation.setText("");
            }

            // Produces the amin label followed by the count in parentheses, e.g. "<amin> (12)".
            tv_amin.setText(itemView.getContext().getString(R.string.amin) + " (" + duaaFeed.getInteractionCount() + ")");

            // The click handler is attached only when a comments listener was supplied.
            if (commentsClickListener != null) {
                ll_comments.setOnClickListener(view -> commentsClickListener.sayDuaClicked(duaaFeed, position, isUserAdded));
            }

            tv_comments.setText(tv_comments.getContext().getString(R.string.comemnt_count_formatted, duaaFeed.getCommentCount()));


            // If the timestamp is null or not a Long, the cast or unboxing throws and is caught,
            // timeText stays empty, and the date shows just " - ".
            String timeText = "";
            try {
                Date commentTime = new Date();
                commentTime.setTime((Long) duaaFeed.getTimestamp());
                // TimeAgo.using takes epoch milliseconds and returns a relative phrase based on
                // the current time.
                timeText = TimeAgo.using(commentTime.getTime());
                DateUtils.dateTimeFormattedArabic(commentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

            tv_feedDate.setText(" - " + timeText);

            if (sayDuaClickListener != null) {
                ll_sayDuaa.setOnClickListener(view -> sayDuaClickListener.sayDuaClicked(duaaFeed, position, isUserAdded));
            }
            if (deleteDuaClickListener != null) {
                btn_delete_dua_feed.setOnClickListener(view -> deleteDuaClickListener.deleteDuaClicked(duaaFeed, position));
            }


            // In user-added mode the delete button is shown and complaints are hidden. Otherwise
            // delete is hidden, and complaints are hidden only when getUserId() (which must be
            // non-null) matches the signed-in user.
            if (isUserAdded) {
                btn_delete_dua_feed.setVisibility(View.VISIBLE);
                btn_complain.setVisibility(View.GONE);
            } else {
                if (duaaFeed.getUserId().equals(LoginHelper.getCurrentUserUID())) {
                    btn_complain.setVisibility(View.GONE);
                } else {
                    btn_complain.setVisibility(View.VISIBLE);
                }
                btn_delete_dua_feed.setVisibility(View.GONE);
            }

            // Shares the post title plus a fixed site address on a new line, with the app name as
            // the subject.
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String subject = itemView.getContext().getString(R.string.appname_duavesureler);
                    String content = duaaFeed.getTitle() + "\n" + " http://www.prayerapp.example";
                    Globals.INSTANCE.share(itemView.getContext(), "", subject, content);
                }
            });


            // Sends the row's feed and its bound position to the complain listener.
            btn_complain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    duaComplainClickListener.duaComplainClicked(duaaFeed, position);
                }
            });

        }
    }

    /**
     * The isUserAdded flag is passed back so the receiver knows which list mode the click came
     * from.
     */
    public interface SayDuaClickListener {
        void sayDuaClicked(DuaaFeed duaaFeed, int position, boolean isUserAdded);
    }

    public interface DeleteDuaClickListener {
        void deleteDuaClicked(DuaaFeed duaaFeed, int position);
    }

    public interface DuaComplainClickListener {
        void duaComplainClicked(DuaaFeed duaaFeed, int position);
    }

    // Shortens the last name to its initial, e.g. "Ali Veli" -> " Ali V."
    private String getFullNameRecycled(String fullName) {
        // A null name yields an empty string rather than null.
        if (fullName == null) {
            return "";
        }

        try {
            // Trace: "Ahmet Can Yilmaz" splits into three parts, and the last becomes "Y.", giving
            // " Ahmet Can Y.". A one-word name is returned unchanged without a leading space, and
            // a one-letter last part keeps no period ("Ali K" gives " Ali K").
            String[] nameArray = fullName.split(" ");
            // split drops trailing empty strings, so "Ali " becomes a single part and is returned
            // unchanged. Doubled inner spaces produce empty parts that are kept as extra spaces.
            if (nameArray.length > 1) {

                String last = nameArray[nameArray.length - 1];
                if (last == null) {
                    last = "";
                } else if (last.length() > 1) {
                    last = last.substring(0, 1) + ".";
                }

                String fullNamex = "";
                // Every part except the last is rejoined, each prefixed with a space, which is why
                // shortened names start with a space.
                for (int i = 0; i < nameArray.length; i++) {
                    if (i != nameArray.length - 1) {
                        fullNamex += " " + nameArray[i];
                    }
                }
                fullName = fullNamex + " " + last;
            }

        } catch (Exception ignored) {

        }

        return fullName;
    }

    @Override
    protected int layoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_duaa_feed;
    }
}
