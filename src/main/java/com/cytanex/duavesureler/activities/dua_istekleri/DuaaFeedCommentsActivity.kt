/*
 * Shows one prayer-request feed item above its list of comments, and lets the user add, like,
 * report and delete comments and say amin on the feed. starter puts the feed into the intent as
 * JSON and sets the shared isUserAdded flag, which initTopView reads later. onCreate inflates the
 * header view, builds the adapter around it, creates the two Firebase-backed repos, and then
 * subscribes to both the comment list and the feed itself. Adding or deleting a comment is
 * followed by a separate repo call that raises or lowers the feed's comment count. A failed
 * comment load closes the screen, and a failed feed watch shows a blocking dialog that ends it.
 */
package com.cytanex.duavesureler.activities.dua_istekleri

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.alnolin.hfradapter.ALinearLayoutManager
import com.alnolin.utilcommon.RxUtils
import com.alnolin.utilcommon.StringUtils
import com.cytanex.duavesureler.Globals
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds
import com.cytanex.duavesureler.activities.halaka.LoginHelper
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils
import com.cytanex.duavesureler.db.firebasemodels.DuaaFeed
import com.cytanex.duavesureler.db.firebasemodels.DuaaFeedComment
import com.cytanex.duavesureler.db.repos.IDuaaFeedCommentRepo
import com.cytanex.duavesureler.db.repos.IDuaaFeedRepo
import com.cytanex.duavesureler.db.repos.impl.DuaaFeedCommentRepo
import com.cytanex.duavesureler.db.repos.impl.DuaaFeedRepo
import com.cytanex.duavesureler.util.BadWordsChecker

import io.reactivex.Observable

import java.util.Date

import kotlinx.android.synthetic.main.activity_duaa_feed_comments.*

import timber.log.Timber

class DuaaFeedCommentsActivity : BaseActivityBannerAds() {

    companion object {
        /**
         * Intent extra key under which starter stores the feed's JSON, and which onCreate reads
         * back with fromJson.
         */
        private const val keyDuaaFeed = "DF"
        /**
         * Process-wide flag rather than an intent extra. It keeps the value from the most recent
         * starter call and is read in initTopView to choose between the delete button and the
         * complain button.
         */
        var isUserAdded: Boolean? = false
        @JvmStatic
        fun starter(context: Context, duaaFeed: DuaaFeed, isUserAdded: Boolean) {
            DuaaFeedCommentsActivity.isUserAdded = isUserAdded
            val starter = Intent(context, DuaaFeedCommentsActivity::class.java)
            starter.putExtra(keyDuaaFeed, duaaFeed.toJson())
            context.startActivity(starter)
        }

    }

    private lateinit var repoDuaaFeedComments: IDuaaFeedCommentRepo
    private lateinit var repoDuaaFeeds: IDuaaFeedRepo
    private lateinit var adapterComments: DuaaFeedCommentsAdapter
    private lateinit var duaaFeed: DuaaFeed
    private var item_feed: View? = null
    private lateinit var tvTitle: TextView
    var badWordsChecker: BadWordsChecker? = null


    /**
     * The order matters here: item_feed must be inflated before initTopView fills it and initRv
     * adds it as the adapter header. The repos must exist before fetchComments and
     * observeCurrentDuaaFeedChanges subscribe to them. The click listeners set in initTopView only
     * use the repos when they are clicked, so it is fine that they are created earlier.
     */
    override fun onCreate(savedStateInstance: Bundle?) {
        super.onCreate(savedStateInstance)
        setContentView(R.layout.activity_duaa_feed_comments)

        // Without the extra there is no feed to show, so the activity closes before any lateinit
        // field is touched.
        if (!intent.hasExtra(keyDuaaFeed)) {
            finish()
            return
        }

        // The non-null assertion throws if fromJson returns null for the stored string.
        duaaFeed = DuaaFeed.fromJson(intent.getStringExtra(keyDuaaFeed))!!

        iv_back.setOnClickListener { onBackPressed() }

        val inflater = LayoutInflater.from(this)
        item_feed = inflater.inflate(R.layout.header_comment, null)
        initTopView()
        initRv()

        repoDuaaFeeds = duaFeedsRepo()
        repoDuaaFeedComments = duaFeedCommentsRepo(duaaFeed)


        et_comment.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only updates the counter, for example 12 typed characters show "12/180".
                tv_charCount.text = s.length.toString() + "/" + 180
            }

            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
        })
        fetchComments()
        showDuaaFeedInfo()
        observeCurrentDuaaFeedChanges()
    }

    /**
     * Fills the header row from the current duaaFeed and sets up every button click on it,
     * including the send button below the list.
     */
    private fun initTopView() {
        item_feed?.findViewById<TextView>(R.id.tv_feedTitle)?.text = duaaFeed.title

        var strFinalDate = ""
        try {
            val c = Date()
            // Firebase may return the timestamp as a Double or an Int, and both are taken as
            // milliseconds. Any other type leaves c at the current time, so the date then reads as
            // just now.
            when(duaaFeed.timestamp){
                is Double -> c.time = (duaaFeed.timestamp as Double).toLong()
                is Int -> c.time = (duaaFeed.timestamp as Int).toLong()
            }
            strFinalDate = TimeAgo.using(c.time)
            DateUtils.dateTimeFormattedArabic(c)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        item_feed?.findViewById<TextView>(R.id.tv_feedDate)?.text = " - $strFinalDate"

        if (duaaFeed.city != null)
            item_feed?.findViewById<TextView>(R.id.tv_feedLocation)?.text = " ${duaaFeed.city} / ${duaaFeed.country}"
        else
            item_feed?.findViewById<TextView>(R.id.tv_feedLocation)?.text = ""
        item_feed?.findViewById<TextView>(R.id.tv_feedWriter)?.text = getFullNameRecycled(duaaFeed.fullname)

        item_feed?.findViewById<LinearLayout>(R.id.ll_comments)?.visibility = View.INVISIBLE

        if (duaaFeed.os.equals("Android", ignoreCase = true)) {
            item_feed?.findViewById<ImageView>(R.id.iv_os)?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.android, null))
        } else
            item_feed?.findViewById<ImageView>(R.id.iv_os)?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.apple, null))

        // Delete is offered only when the flag passed to starter is true. Otherwise complain is
        // hidden just for the user's own feed, compared by UID.
        if (isUserAdded == true) {
            item_feed?.findViewById<ImageView>(R.id.btn_delete_dua_feed)?.visibility = View.VISIBLE
            item_feed?.findViewById<ImageView>(R.id.btn_complain)?.visibility = View.GONE
        } else {
            if (duaaFeed.userId == LoginHelper.getCurrentUserUID())
                item_feed?.findViewById<ImageView>(R.id.btn_complain)?.visibility = View.GONE
            else
                item_feed?.findViewById<ImageView>(R.id.btn_complain)?.visibility = View.VISIBLE
            item_feed?.findViewById<ImageView>(R.id.btn_delete_dua_feed)?.visibility = View.GONE

        }

        item_feed?.findViewById<LinearLayout>(R.id.ll_share)?.setOnClickListener {
            val titleShare = this@DuaaFeedCommentsActivity.getString(R.string.appname_duavesureler)
            val shareMsg = "${duaaFeed.title} \n${"http://www.sample-app.example"}"
            Globals.share(this, "", titleShare, shareMsg)
        }

        // A tap anywhere on the header row counts as an amin.
        item_feed?.setOnClickListener { sayAmin() }

        // Shows the count held when the header was built. sayAmin rewrites this text after each
        // successful increment.
        item_feed?.findViewById<TextView>(R.id.tv_amin)?.text = "${getString(R.string.amin)} (${duaaFeed.interactionCount})"

        iv_sendComment.setOnClickListener { sendComment() }

        item_feed?.findViewById<ImageView>(R.id.btn_complain)?.setOnClickListener { complainDuaFeed(duaaFeed) }
    }

    /**
     * Validation runs in this order: a blank check, then the bad-word check, and only then
     * addComment. The checker is created lazily on the first non-blank send and reused after that.
     * The keyboard is hidden and the field cleared right after addComment starts, without waiting
     * for the write to finish.
     */
    private fun sendComment(){

        val etComment = et_comment
        val comment = etComment?.text.toString().trim()
        if (comment.isBlank()){
            et_comment.error = getString(R.string.txt_icerik_bos_olamaz)
        }else{
            if (badWordsChecker == null) badWordsChecker = BadWordsChecker()
            if (!StringUtils.isEmpty(comment)) {
                if (badWordsChecker!!.containsBadWords(comment))
                    et_comment.error = getString(R.string.txt_yazinizi_duzeltiniz)
                else {
                    addComment(comment)
                    val view = currentFocus
                    if (view != null) {
                        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                    et_comment.setText("")
                }
            } else
                et_comment.error = getString(R.string.txt_icerik_bos_olamaz)
        }


    }

    /**
     * The complaint is sent without tracking. Success is ignored, an error is logged and shown,
     * and the subscription is not added to the disposables.
     */
    private fun complainDuaFeed(duaaFeed: DuaaFeed) {
        MaterialDialog.Builder(this)
                .title(R.string.txt_uygunsuz_icerik_bildir)
                .content(R.string.content_icerigi_bildir)
                .positiveColor(-0x1)
                .negativeColor(-0x1)
                .backgroundColor(-0xbbbbbc)
                .positiveText(R.string.txt_evet_bildir)
                .negativeText(R.string.txt_vazgec)
                .onPositive { dialog: MaterialDialog, _: DialogAction ->
                    RxUtils.androidDefaults(repoDuaaFeeds.complain(duaaFeed))
                            .subscribe({ }) { error: Throwable? -> Timber.e(error);Toast.makeText(this, getString(R.string.empty_list_msg), Toast.LENGTH_SHORT).show() }
                }
                .onNegative { dialog: MaterialDialog, _: DialogAction -> dialog.dismiss() }
                .show()
    }

    private fun complainComment(comment: DuaaFeedComment) {
        MaterialDialog.Builder(this)
                .title(R.string.txt_uygunsuz_icerik_bildir)
                .content(R.string.content_icerigi_bildir)
                .positiveColor(-0x1)
                .negativeColor(-0x1)
                .backgroundColor(-0xbbbbbc)
                .positiveText(R.string.txt_evet_bildir)
                .negativeText(R.string.txt_vazgec)
                .onPositive { dialog: MaterialDialog, _: DialogAction ->
                    RxUtils.androidDefaults(repoDuaaFeedComments.complain(comment))
                            .subscribe({ }) { error: Throwable? -> Timber.e(error);Toast.makeText(this, getString(R.string.empty_list_msg), Toast.LENGTH_SHORT).show() }
                }
                .onNegative { dialog: MaterialDialog, _: DialogAction -> dialog.dismiss() }
                .show()
    }

    /**
     * Shortens the last word of a multi-word name to its initial and a dot. For example, "Ali Veli
     * Yilmaz" splits into three words, the last becomes "Y.", and the rest are joined with a
     * leading space each, giving " Ali Veli Y." (with a leading space). A single word comes back
     * unchanged, a one-letter last word gets no dot, and null gives an empty string.
     */
    private fun getFullNameRecycled(fullName: String?): String {
        return if (fullName == null) "" else try {
            var newFullName = fullName
            // Splits on single spaces, so repeated spaces produce empty words that are kept in the
            // result.
            val words = newFullName.split(" ".toRegex()).toTypedArray()
            if (words.size > 1) {
                var lastName = words[words.size - 1]
                if (lastName.length > 1) {
                    lastName = lastName.substring(0, 1)
                    lastName = "$lastName."
                }
                var nameWithoutLast = ""
                for (i in words.indices) {
                    if (i != words.size - 1) nameWithoutLast = "$nameWithoutLast ${words[i]}"
                }
                newFullName = "$nameWithoutLast $lastName"
            }
            newFullName
        } catch (e: Exception) {
            fullName
        }
    }

    /**
     * Held so that showDeletedOrInternetLostDialog can close an open comment dialog before the
     * activity finishes. It is set back to null whenever the dialog is dismissed.
     */
    private var commentDialog: MaterialDialog? = null
    private fun showCommentDialog() {
        // autoDismiss(false) keeps the dialog open when validation fails, so the error stays
        // visible on its input. Only a successful addComment or the negative button closes it.
        commentDialog = MaterialDialog.Builder(this)
                .content(getString(R.string.btn_dialog_dua_comment_title))
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .positiveText(getString(R.string.btn_dialog_dua_comment_positive))
                .negativeText(getString(R.string.btn_dialog_dua_comment_negative))
                .input(getString(R.string.btn_dialog_dua_comment_hint), "") { dialog: MaterialDialog, input: CharSequence -> }
                .onPositive { dialog: MaterialDialog, _: DialogAction ->

                    val etComment = dialog.inputEditText
                    val comment = etComment?.text.toString().trim()
                    if (comment.isBlank()){
                        dialog.inputEditText!!.error = getString(R.string.txt_icerik_bos_olamaz)
                    }else{
                        if (badWordsChecker == null) badWordsChecker = BadWordsChecker()
                        if (!StringUtils.isEmpty(comment)) {
                            if (badWordsChecker!!.containsBadWords(comment))
                                dialog.inputEditText!!.error = getString(R.string.txt_yazinizi_duzeltiniz)
                            else {
                                addComment(comment)
                                dialog.dismiss()
                                commentDialog = null
                            }
                        } else
                            dialog.inputEditText!!.error = getString(R.string.txt_icerik_bos_olamaz)
                    }
                }
                .onNegative { dialog: MaterialDialog, _: DialogAction ->
                    dialog.dismiss();commentDialog = null
                }
                .show()
    }

    /**
     * The amin label is redrawn from whatever duaaFeed holds once the increment succeeds.
     * observeCurrentDuaaFeedChanges may have replaced that object in the meantime.
     */
    private fun sayAmin() {
        addDisposable(RxUtils.androidDefaults(repoDuaaFeeds.increaseDuaaFeedInteractionCount(duaaFeed))
                .subscribe({ v: String? -> item_feed?.findViewById<TextView>(R.id.tv_amin)?.text = "${getString(R.string.amin)} (${duaaFeed.interactionCount})" }) { error: Throwable? -> Timber.e(error) })
    }

    /**
     * Builds the comment with the current user's UID, display name and, if one was saved, the last
     * known city and country. The timestamp is set to ServerValue.TIMESTAMP, which Firebase fills
     * in on the server.
     */
    private fun addComment(commentText: String?) {
        showLoadingHUD()
        val duaaFeedComment = DuaaFeedComment()
        duaaFeedComment.text = commentText
        duaaFeedComment.userId = LoginHelper.getCurrentUserUID()
        duaaFeedComment.timestamp = ServerValue.TIMESTAMP
        val displayName = LoginHelper.getCurrentUser().displayName
        duaaFeedComment.fullname = displayName

        val lastLocation = IPLocationHelper.getInstance().lastSavedCountryCity
        if (lastLocation != null) {
            duaaFeedComment.city = lastLocation.city
            duaaFeedComment.country = lastLocation.country
        }
        addDisposable(RxUtils.androidDefaults(repoDuaaFeedComments.addDuaaFeedComment(duaaFeedComment))
                .subscribe({ c: String? ->
                    hideLoadingHUD()
                    // The comment count is raised in a second, separate write, only after the
                    // comment itself has been stored. If this second write fails, the comment
                    // remains and only a toast is shown.
                    increaseCommentCount()
                }) { error: Throwable? -> hideLoadingHUD();Toast.makeText(this, getString(R.string.empty_list_msg), Toast.LENGTH_SHORT).show();Timber.e(error) })
    }

    /**
     * Shows the loading HUD again right after addComment hid it. The subscription is not added to
     * the disposables.
     */
    private fun increaseCommentCount() {
        showLoadingHUD()
        RxUtils.androidDefaults(repoDuaaFeeds.increaseDuaaFeedCommentsCount(duaaFeed))
                .subscribe({ value: String? -> hideLoadingHUD()
                }) { error: Throwable? -> hideLoadingHUD();Toast.makeText(this, getString(R.string.empty_list_msg), Toast.LENGTH_SHORT).show() }
    }

    /**
     * Called only after a comment has been deleted. Like the increase, its subscription is not
     * tracked.
     */
    private fun decreaseCommentCount() {
        showLoadingHUD()
        RxUtils.androidDefaults(repoDuaaFeeds.decreaseDuaaFeedCommentsCount(duaaFeed))
                .subscribe({ value: String? -> hideLoadingHUD() })
                { error: Throwable? -> hideLoadingHUD();
                    Toast.makeText(this, getString(R.string.empty_list_msg), Toast.LENGTH_SHORT).show() }
    }

    private fun initRv() {
        // tvTitle is created in code and not added to any layout here. showDuaaFeedInfo writes the
        // feed summary into it.
        tvTitle = TextView(this)

        rvComments.layoutManager = ALinearLayoutManager(this)
        rvComments.isNestedScrollingEnabled = false
        adapterComments = DuaaFeedCommentsAdapter()
        rvComments.adapter = adapterComments
        // item_feed was inflated in onCreate just before this call and becomes the first row of
        // the list.
        adapterComments.addHeader(item_feed)
        adapterComments.setParallaxHeader(false)
        // The adapter reports row taps through these three callbacks, which lead to the like
        // toggle, the report dialog and the delete dialog.
        adapterComments.likeClickedCallback = { likeComment(it) }
        adapterComments.complainClickedCallback = { complainComment(it) }
        adapterComments.deleteClickedCallback = { deleteComment(it) }
    }

    private fun showDuaaFeedInfo() {
        // Falls back to "-" when the feed has no desc. It is called once on create and again on
        // every feed update.
        tvTitle.text = "${duaaFeed.desc ?: "-"}\n${duaaFeed.fullname}\n\nAMIN (${duaaFeed.interactionCount})\n\n"
    }

    private fun fetchComments() {
        pb_loading.visibility = View.VISIBLE
        val o = repoDuaaFeedComments.feedsComments
        val subscribe = RxUtils.androidDefaults(o)
                .subscribe({ comments ->
                    pb_loading.visibility = View.GONE
                    // Drops comments with more than five complainers, and a null complainers list
                    // counts as zero. For example, 6 complainers hides a comment while 5 keeps it.
                    // The remaining list is shown in reverse of the order the repo emitted.
                    val list = comments.filter { it.complainers?.size ?: 0 <= 5 }.reversed()
                    adapterComments.items = list
                    // Subtracts one from the adapter's itemCount. For example, an itemCount of 4
                    // is shown as 3.
                    tv_commentTitle.text = "${getString(R.string.comment)} (${adapterComments.itemCount-1})"
                }) { error: Throwable? ->
                    pb_loading.visibility = View.GONE
                    Timber.e(error)
                    // The original comment says the activity closes on any error.
                    finish() // herhangi bir hatada activity kapanacak
                }
        addDisposable(subscribe)
    }

    /**
     * Each emission from getSingleFeed replaces duaaFeed, so later amin and count calls use the
     * newest copy. An error calls dispose() and then shows the dialog that ends the screen.
     */
    private fun observeCurrentDuaaFeedChanges() {
        val o = repoDuaaFeeds.getSingleFeed(duaaFeed)
        val subscribe = RxUtils.androidDefaults(o)
                .subscribe({ f: DuaaFeed ->
                Timber.i("DUAA FEEDS CHANGED - ")
                this.duaaFeed = f
                showDuaaFeedInfo()
            }) { error: Throwable ->
                Timber.e(error)
                dispose()
                showDeletedOrInternetLostDialog()
            }
        addDisposable(subscribe)
    }

    /**
     * The dialog cannot be cancelled by back or by tapping outside, so its single button is the
     * only way on, and that button finishes the activity.
     */
    private fun showDeletedOrInternetLostDialog() {
        MaterialDialog.Builder(this)
                .content(getString(R.string.dua_removed_warning))
                .positiveText(getString(R.string.tamam))
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .onPositive { dialog: MaterialDialog, _: DialogAction ->
                    if (commentDialog != null) {
                        commentDialog!!.dismiss(); commentDialog = null
                    }
                    dialog.dismiss()
                    finish()
                }
                .show()
    }

    /**
     * A comment counts as liked when the current UID is one of the keys of its likes map, and a
     * null map counts as empty. like emits a string that is mapped to true when it is not blank,
     * while removeLike is used as it is.
     */
    private fun likeComment(comment: DuaaFeedComment) {
        val likes = comment.likes ?: mapOf()
        val isLiked = likes.keys.contains(LoginHelper.getCurrentUserUID())
        var o: Observable<Boolean>
        o = if (!isLiked) {
            repoDuaaFeedComments.like(comment).map { !it.isBlank() }
        } else
            repoDuaaFeedComments.removeLike(comment)
        pb_loading.visibility = View.VISIBLE
        addDisposable(RxUtils.androidDefaults(o)
            .subscribe({pb_loading.visibility = View.GONE}
            , {
                error: Throwable? ->
                Timber.e(error);
                // Rebinds the rows so a like state that failed to save is drawn again from the
                // adapter's data.
                adapterComments.notifyDataSetChanged();
                pb_loading.visibility = View.GONE})) }

    /**
     * After confirmation, a non-cancellable progress dialog blocks input until the delete
     * finishes. Success lowers the feed's comment count. Failure only closes the progress dialog
     * and rebinds the list.
     */
    private fun deleteComment(comment: DuaaFeedComment) {
        MaterialDialog.Builder(this)
                .title(R.string.txt_title_yorum_sil)
                .content(R.string.txt_content_yorum_sil)
                .positiveColor(-0x1)
                .negativeColor(-0x1)
                .backgroundColor(-0xbbbbbc)
                .positiveText(R.string.txt_sil)
                .negativeText(R.string.txt_vazgec)
                .onPositive { dialog: MaterialDialog?, which: DialogAction ->
                    val progressDialog = ProgressDialog(this)
                    progressDialog.setTitle(getString(R.string.txt_islem_yapiliyor))
                    progressDialog.setMessage(getString(R.string.txt_yorum_siliniyor))
                    progressDialog.isIndeterminate = true
                    progressDialog.setCancelable(false)
                    progressDialog.show()
                    addDisposable(RxUtils.androidDefaults(repoDuaaFeedComments.deleteDuaaFeedComment(comment))
                            .subscribe({ value: Boolean?
                                -> decreaseCommentCount()
                                progressDialog.dismiss()
                            }) {
                                progressDialog.dismiss()
                                adapterComments.notifyDataSetChanged()
                            })
                }
                .onNegative { dialog: MaterialDialog?, which: DialogAction -> dialog!!.dismiss() }
                .show()
    }

    // Register Repo
    private fun duaFeedsRepo(): DuaaFeedRepo {
        // Both repos are built on the root reference of the default FirebaseDatabase instance.
        return DuaaFeedRepo(FirebaseDatabase.getInstance().reference)
    }

    private fun duaFeedCommentsRepo(duaaFeed: DuaaFeed): DuaaFeedCommentRepo {
        // The comment repo is bound to one feed through its fbkey, so it is created only after
        // duaaFeed has been read from the intent.
        return DuaaFeedCommentRepo(FirebaseDatabase.getInstance().reference, duaaFeed.fbkey)
    }
}
