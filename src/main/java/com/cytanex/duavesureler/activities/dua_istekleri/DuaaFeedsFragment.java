/*
 * Shows a list of dua feed entries in a RecyclerView, either one page of public feeds or only the
 * signed-in user's own, chosen by a boolean argument that newInstance stores and onCreate reads.
 * onCreate builds the repository, preInitUI wires the adapter and its row callbacks, and initData
 * loads, filters and shows the list. Row actions (say dua, delete, complain) call the repository
 * through Rx, keep each subscription with addDisposable, and show a spinner or progress dialog
 * while working. Between onStart and onStop the fragment is registered on the default EventBus,
 * where it receives requests to post a new feed and to dispose its subscriptions.
 */
package com.cytanex.duavesureler.activities.dua_istekleri;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.alnolin.hfradapter.ALinearLayoutManager;
import com.alnolin.utilcommon.RxUtils;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.halaka.LoginHelper;
import com.cytanex.duavesureler.db.firebasemodels.DuaaFeed;
import com.cytanex.duavesureler.db.repos.IDuaaFeedRepo;
import com.cytanex.duavesureler.db.repos.impl.DuaaFeedCommentRepo;
import com.cytanex.duavesureler.db.repos.impl.DuaaFeedRepo;
import com.cytanex.duavesureler.widget.DSProgressBar;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DuaaFeedsFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read in onCreate; both must use the same constant.
     */
    private static final String KEY_IS_USER_FEED = "IS_USER_FEED";

    DSProgressBar pb_loading;
    /**
     * Set once in onCreate; it selects the data source, whether delete is offered, and whether
     * posting events are handled.
     */
    private boolean isUserDuaaFeed = false;

    IDuaaFeedRepo repo_duaaFeeds;
    private DuaaFeedsAdapter adapter_duaaFeeds;
    /**
     * Only getDuaaFeeds receives these and nothing here changes them, so at most the first page of
     * 400 public feeds is requested.
     */
    private int page = 0, pageSize = 400;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the bundle set by newInstance; a fragment created without arguments gets null
        // here and throws on getBoolean.
        Bundle b = getArguments();
        // Created before preInitUI and initData, which both use it.
        repo_duaaFeeds = getDuaFeedsRepo();
        isUserDuaaFeed = b.getBoolean(KEY_IS_USER_FEED, false);
    }

    @Override
    protected void preInitUI(View v) {
        super.preInitUI(v);
        final RecyclerView recyclerView = v.findViewById(R.id.rv_duaaFeeds);
        recyclerView.setLayoutManager(new ALinearLayoutManager(getContext()));
        pb_loading = v.findViewById(R.id.pb_loading);
        // The adapter is assigned inline so the listeners below can be attached to it.
        recyclerView.setAdapter(
                adapter_duaaFeeds = new DuaaFeedsAdapter(isUserDuaaFeed));
        adapter_duaaFeeds.setSayDuaClickListener(this::increaseInteractionCount);
        adapter_duaaFeeds.setCommentsClickListener(this::onCommentsClicked);
        // Delete is offered only on the user's own list.
        if (isUserDuaaFeed)
            adapter_duaaFeeds.setDeleteDuaClickListener(this::deleteDuaFeed);
        adapter_duaaFeeds.setDuaComplainClickListener(this::complainDuaFeed);
    }

    /**
     * Opens the comments screen for the tapped feed, passing on whether it is the user's own list.
     */
    private void onCommentsClicked(DuaaFeed duaaFeed, int pos, boolean isUsrDuaaFeed) {
        DuaaFeedCommentsActivity.starter(requireContext(), duaaFeed, isUsrDuaaFeed);
    }

    @Override
    protected void initUI() {
        super.initUI();

    }

    @Override
    protected void initData() {
        super.initData();
        Observable<List<DuaaFeed>> listObservable;
        // The user's list is queried by the signed-in UID; the public list by page size and page.
        listObservable = isUserDuaaFeed ?
                repo_duaaFeeds.getUsersDuaa(LoginHelper.getCurrentUserUID())
                : repo_duaaFeeds.getDuaaFeeds(pageSize, page);

        // Shown before subscribing; both the success and the error path hide it again.
        pb_loading.setVisibility(View.VISIBLE);
        addDisposable(RxUtils.androidDefaults(listObservable)
                .subscribe(duaaFeedList -> {
                    pb_loading.setVisibility(View.GONE);
                    if (isUserDuaaFeed) {
                        Collections.reverse(duaaFeedList);
                        adapter_duaaFeeds.setAll(duaaFeedList);
                    } else {
                        // remove feeds complained about 5 or more times
                        for (int i = 0; i < duaaFeedList.size(); i++) {
                            DuaaFeed f = duaaFeedList.get(i);
                            if (f.getComplainers() != null && f.getComplainers().size() >= 5) {
                                // Stepping i back after a removal rechecks the element that
                                // shifted into index i; for [A(5 complainers), B(6), C(0)], A goes
                                // at i=0, i returns to 0, B goes, and only C is kept. A null
                                // complainer list counts as zero.
                                duaaFeedList.remove(i);
                                i--;
                            }
                        }
                        // Reversed after filtering, so the adapter shows the repository's order
                        // backwards.
                        Collections.reverse(duaaFeedList);
                        adapter_duaaFeeds.setAll(duaaFeedList);
                    }
                }, __ -> pb_loading.setVisibility(View.GONE)));
    }

    /**
     * Raises the feed's interaction count and on success refreshes only row p; on error the
     * spinner is hidden and the row is left as it was.
     */
    private void increaseInteractionCount(final @NonNull DuaaFeed d,
                                          final int p,
                                          final boolean isUsrDuaaFeed) {
        pb_loading.setVisibility(View.VISIBLE);
        addDisposable(RxUtils.androidDefaults(repo_duaaFeeds
                .increaseDuaaFeedInteractionCount(d))
                .subscribe(b -> {
                    pb_loading.setVisibility(View.GONE);
                    adapter_duaaFeeds.notifyChildChanged(p);
                }, e -> pb_loading.setVisibility(View.GONE)));
    }

    /**
     * The user must confirm first; a non-cancelable progress dialog then blocks the screen until
     * the delete succeeds or fails.
     */
    private void deleteDuaFeed(final @NonNull DuaaFeed df, final int pos) {
        new MaterialDialog.Builder(requireContext())
                .title(R.string.txt_title_dua_sil)
                .content(R.string.txt_content_dua_sil)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColor(Color.DKGRAY)
                .positiveText(R.string.txt_sil).negativeText(R.string.txt_vazgec)
                .onPositive((dialog, which) -> {
                    ProgressDialog progressDialog = new ProgressDialog(getContext());
                    progressDialog.setTitle(getString(R.string.txt_islem_yapiliyor));
                    progressDialog.setMessage(getString(R.string.txt_dua_siliniyor));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    addDisposable(
                            RxUtils.androidDefaults(repo_duaaFeeds.deleteDuaaFeed(df))
                                    .subscribe(b -> {
                                        // Comments are removed only after the feed delete
                                        // succeeds, in a separate subscription whose failure is
                                        // only logged; the adapter redraws its whole set rather
                                        // than removing row pos.
                                        deleteAllCommentsOfDuaaFeed(df);
                                        adapter_duaaFeeds.notifyChildDataSetChanged();
                                        progressDialog.dismiss();
                                    }, e -> progressDialog.dismiss())
                    );
                })
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    private void deleteAllCommentsOfDuaaFeed(DuaaFeed df) {
        // The comment repository is keyed by this feed's Firebase key, so only its comments are
        // affected.
        addDisposable(getDuaFeedsCommentRepo(df)
                .deleteAllComments()
                .subscribe(b -> Timber.i("Removed All Comments"), Timber::e));
    }

    /**
     * Sends a complaint after confirmation; success redraws the list, failure is logged and shown
     * as a short toast. Feeds with five or more complainers are dropped the next time initData
     * filters the list.
     */
    private void complainDuaFeed(final @NonNull DuaaFeed df, final int pos) {
        new MaterialDialog.Builder(requireContext())
                .title(R.string.txt_uygunsuz_icerik_bildir)
                .content(R.string.content_icerigi_bildir)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColor(Color.DKGRAY)
                .positiveText(R.string.txt_evet_bildir).negativeText(R.string.txt_vazgec)
                .onPositive((dialog, which) -> addDisposable(RxUtils.androidDefaults(repo_duaaFeeds
                        .complain(df))
                        .subscribe(b -> adapter_duaaFeeds.notifyChildDataSetChanged(),
                                e -> {
                                    Timber.e(e);
                                    Toast.makeText(requireContext(), R.string.empty_list_msg, Toast.LENGTH_SHORT).show();
                                })))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DuaaFeedsFragmentMessage event) {
        // Events are ignored on the public list, so only the user's own feed fragment posts the
        // new entry.
        if (!isUserDuaaFeed)
            return;
        Toast.makeText(getActivity(), R.string.txt_dua_basariyla_eklendi, Toast.LENGTH_SHORT).show();
        // Builds the new feed from the event text with zeroed counters, the current user's name
        // and UID.
        DuaaFeed duaaFeed = new DuaaFeed();
        duaaFeed.setOs("Android");
        duaaFeed.setDesc("Desc");
        duaaFeed.setInteractionCount(0L);
        duaaFeed.setOpened(true);
        duaaFeed.setReadCount(0L);
        // Firebase replaces this placeholder with the server's time when the record is written.
        duaaFeed.setTimestamp(ServerValue.TIMESTAMP);
        duaaFeed.setTitle(event.text);
        duaaFeed.setFullname(LoginHelper.getCurrentUser().getDisplayName());
        duaaFeed.setUserId(LoginHelper.getCurrentUserUID());
        duaaFeed.setTarget(0L);
        // Reads only the cached location, with no network call; when nothing usable is cached,
        // city and country are left unset.
        IPLocationHelper.CountryCity cc =
                IPLocationHelper.getInstance().getLastSavedCountryCity();
        if (cc != null) {
            duaaFeed.setCity(cc.getCity());
            duaaFeed.setCountry(cc.getCountry());
        }

        // The result is only logged, the subscription is not tracked with addDisposable, and the
        // list is not updated here.
        repo_duaaFeeds.addDuaaFeed(duaaFeed)
                .subscribe(
                        s -> Timber.i(s),
                        Timber::e
                );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisposeMessage(DuaaFeedsFragmentFinishConnection e) {
        // Calls dispose() when another component posts this event.
        dispose();
    }

    static class DuaaFeedsFragmentFinishConnection {
        public DuaaFeedsFragmentFinishConnection() {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events reach this fragment only while
        // it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Carries the text that becomes the new feed's title.
     */
    static class DuaaFeedsFragmentMessage {
        String text;

        public DuaaFeedsFragmentMessage(String text) {
            this.text = text;
        }
    }

    /**
     * @param isUserDuaaFeed is this duaaFeeds list belonged to user himself
     * @return new Fragment
     */
    public static DuaaFeedsFragment newInstance(boolean isUserDuaaFeed) {
        DuaaFeedsFragment fragment = new DuaaFeedsFragment();
        Bundle b = new Bundle();
        b.putBoolean(KEY_IS_USER_FEED, isUserDuaaFeed);
        fragment.setArguments(b);
        return fragment;
    }

    // region fbrepos
    public DuaaFeedRepo getDuaFeedsRepo() {
        // Each call builds a repository on the database root reference.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        return new DuaaFeedRepo(ref);
    }

    public DuaaFeedCommentRepo getDuaFeedsCommentRepo(DuaaFeed duaaFeed) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        return new DuaaFeedCommentRepo(ref, duaaFeed.getFbkey());
    }
    // endregion

    @Override
    protected int layoutID() {
        return R.layout.fragment_duaa_feeds;
    }
}
