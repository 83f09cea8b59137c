/*
 * Shows a list of story posts as full-screen pages, each timed by an eight-second progress bar
 * that moves to the next page when it fills and closes the screen after the last one. The
 * companion's start packs the stories and a start index into the intent, and onCreate unpacks them
 * into the pager. A page-change callback marks each shown story read, pauses the progress while
 * the user drags, and restarts it when the pager settles on a different page. Touches on a page
 * pause and resume the same shared animator, and prevPageIndex, mAnimationTime and
 * mCancellingForPause carry state between these paths.
 */
package com.cytanex.duavesureler.activities

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alnolin.hfradapter.HFRAdapter
import com.alnolin.utilcommon.AndroidVersionUtils
import com.cytanex.duavesureler.Globals
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds
import com.cytanex.duavesureler.activities.halaka.listener.SimpleAnimatorListener
import com.cytanex.duavesureler.db.StoryPost
import com.cytanex.duavesureler.db.StoryType
import com.cytanex.duavesureler.util.CustomFlipTransformer
import com.cytanex.duavesureler.util.getLocalBitmapUri
import com.cytanex.duavesureler.util.loadImage

import kotlinx.android.synthetic.main.activity_story_view.*

import timber.log.Timber

class StoryViewActivity : BaseActivityBannerAds() {
    var stories: List<StoryPost> = listOf()
    var selectedIndex: Int = 0

    override fun hasActionBar() = false

    override fun activityOutAnimation() =
        overridePendingTransition(0, R.anim.slide_down)

    override fun activityInAnimation() {
        // No enter animation for this screen
    }

    /**
     * The content-transition feature is requested before super.onCreate and setContentView,
     * because window features must be requested before content is added.
     */
    override fun onCreate(savedStateInstance: Bundle?) {
        if (com.alnolin.utilcommon.AndroidVersionUtils.isLollipopOrMore()) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            window.enterTransition = Slide()
            window.exitTransition = Slide()
        }

        super.onCreate(savedStateInstance)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_story_view)

        // WAS_ACTIVE is set here and never cleared in this class, so it records that the screen
        // has opened at least once.
        WAS_ACTIVE = true

        // Without the stories extra the screen closes straight away with an error toast.
        if (!intent.hasExtra(keyStories)) {
            finish()
            runOnUiThread {
                Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show()
            }
            return
        }

        // The shared-element enter transition is held until the pager has its adapter and start
        // page, and it is released at the end of onCreate.
        supportPostponeEnterTransition()

        findViewById<ImageView>(R.id.vExit).setOnClickListener { finish() }
        vContainer.layoutTransition?.setAnimateParentHierarchy(false)

        initAnimation()

        // selectedIndex is used directly to index stories below, so the caller must pass an index
        // within the list.
        stories = intent.getParcelableArrayListExtra(keyStories) ?: emptyList()
        selectedIndex = intent.getIntExtra(keySelectedIndex, 0)

        // Up to three pages on each side of the current one stay laid out, so nearby images are
        // ready before they are swiped in.
        storyViewPager.offscreenPageLimit = 3
        storyViewPager.isUserInputEnabled = true
        storyViewPager.requestDisallowInterceptTouchEvent(true)

        pagesAdapter = StoryPageAdapter(stories)
        storyViewPager.adapter = pagesAdapter

        // Only this first animator has a start delay, so the first page shows for about nine
        // seconds; animators built later by restartAnimation start at once.
        animation?.startDelay = 1000

        animation?.start()

        // prevPageIndex starts on the opening page, so the first idle state is not treated as a
        // page change.
        storyViewPager.setCurrentItem(selectedIndex, false)
        prevPageIndex = selectedIndex

        // The callback is registered after the start page is set, so it never reports that page,
        // and the page is marked read here instead.
        GlobalStories.readStory(stories[selectedIndex])

        storyViewPager.setPageTransformer(CustomFlipTransformer())

        storyViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Timber.i("onPageSelected: position $position")
                GlobalStories.readStory(stories[position])
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            override fun onPageScrollStateChanged(state: Int) {
                // For example, a drag from page 2 to page 3 pauses on DRAGGING, and IDLE then sees
                // 3 != 2 and restarts the bar from zero. A drag that snaps back to page 2 resumes
                // from where it was held.
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> pauseAnimation()
                    ViewPager2.SCROLL_STATE_SETTLING -> Timber.i("onPageScrollStateChanged: SCROLL_STATE_SETTLING")
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        Timber.i("onPageScrollStateChanged: SCROLL_STATE_IDLE")
                        resumeAnimation(
                            prevPageIndex != storyViewPager.currentItem
                        )
                        prevPageIndex = storyViewPager.currentItem
                    }
                }
            }
        })

        supportStartPostponedEnterTransition()
    }

    /**
     * IS_ACTIVE is true only between onResume and onPause.
     */
    override fun onResume() {
        resumeAnimation()
        super.onResume()
        IS_ACTIVE = true
    }

    override fun onPause() {
        pauseAnimation()
        super.onPause()
        IS_ACTIVE = false
    }

    // region per page animations
    var animation: ObjectAnimator? = null

    private fun initAnimation() {
        // Remove previous listener before attaching a new one
        animation?.removeAllListeners()

        // The bar counts from 0 to 400 over 8000 ms, so it gains 50 units per second and reads 200
        // after 4 seconds.
        animation = ObjectAnimator.ofInt(
            progressBar,
            "progress",
            0,
            400
        )
        animation?.duration = 8000L
        progressBar.max = 400
        animation?.interpolator = LinearInterpolator()
        animation?.addListener(object : SimpleAnimatorListener() {
            // On the last page the screen closes. Otherwise the current item moves forward, the
            // pager settles on the new page, and its IDLE state restarts the bar for that page.
            override fun onAnimationEnd(animation: Animator) {
                // A cancel made only to hold the progress does not advance the story.
                if (mCancellingForPause) return
                if (storyViewPager.currentItem == stories.size - 1) { // Exit once we read the last page
                    finish()
                    return
                }

                storyViewPager.currentItem = storyViewPager.currentItem + 1
            }
        })
    }

    /**
     * Listeners are removed from the old animator so it can no longer advance pages, and a new
     * animator from initAnimation replaces it and starts from zero.
     */
    private fun restartAnimation() {
        animation?.removeAllListeners()
        progressBar.progress = 0

        progressBar.clearAnimation()
        progressBar.animate().alpha(1f).start()
        vExit.animate().alpha(1f).start()
        initAnimation()
        animation?.start()
    }

    /**
     * The progress bar and exit button fade out while the bar is held.
     */
    private fun pauseAnimation() {
        progressBar.animate().alpha(0f).start()
        vExit.animate().alpha(0f).start()
        // pause animation, or remember the play time and cancel it on older versions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animation?.pause()
        } else {
            // Older versions have no pause, so the play time is saved and the animator is
            // cancelled. The flag around cancel makes the end callback that cancel triggers return
            // without advancing.
            mAnimationTime = animation?.currentPlayTime ?: 0
            mCancellingForPause = true
            animation?.cancel()
            mCancellingForPause = false
        }
    }

    /**
     * With pageHasChanged the bar starts again from zero; without it the bar continues from where
     * it stopped.
     */
    private fun resumeAnimation(pageHasChanged: Boolean = false) {
        progressBar.animate().alpha(1f).start()
        vExit.animate().alpha(1f).start()
        if (pageHasChanged) {
            restartAnimation()
            return
        }
        // resume animation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animation?.resume()
        } else {
            // Restarting and then setting the saved play time continues the bar. For example, a
            // bar held at 3000 ms resumes at progress 150.
            animation?.start()
            animation?.currentPlayTime = mAnimationTime
        }
    }

    private var mAnimationTime = 0L
    private var mCancellingForPause = false

    //endregion
    override fun onDestroy() {
        // Listeners are removed before cancel so the end callback that cancel fires cannot advance
        // the pager or call finish.
        animation?.removeAllListeners()
        animation?.cancel()
        super.onDestroy()
    }

    //region adapter
    var prevPageIndex = 0
    inner class StoryVH(view: View) : RecyclerView.ViewHolder(view) {
        private fun prepareShareIntent() {
            val view = itemView.findViewById<ImageView>(R.id.storyImage)
            // If no local URI can be made for the image, nothing is shared.
            val uri: Uri = view.getLocalBitmapUri("dvs_story_") ?: return

            Globals.shareImage(
                itemView.context,
                R.string.app_name,
                R.string.app_name,
                getString(R.string.app_name),
                uri
            )
        }

        fun bind(storyPost: StoryPost) {
            if(AndroidVersionUtils.isLollipopOrMore())
                // This name matches the "trans" plus index name that start passes to the scene
                // transition, so the tapped view animates into the matching page.
                itemView.transitionName = "trans$adapterPosition"
            // Text background is hidden when there is no text or no image
            val llBg = itemView.findViewById<LinearLayout>(R.id.ll_bg)
            // For example, a story with only a title and no image hides the background, and one
            // with text and an image shows it.
            if (storyPost.title.isNullOrBlank() && storyPost.content.isNullOrBlank()) {
                llBg.visibility = View.GONE
            } else {
                llBg.visibility = if (storyPost.imageUrl.isNullOrBlank()) View.GONE else View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.tvTitle).text = storyPost.content
            itemView.findViewById<TextView>(R.id.tvSubtitle).text = storyPost.title
            itemView.findViewById<ImageView>(R.id.storyImage).loadImage(storyPost.imageUrl)
            itemView.findViewById<ImageView>(R.id.btnShare).setColorFilter(
                ContextCompat.getColor(baseContext, R.color.white),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            itemView.findViewById<ImageView>(R.id.btnShare).setOnClickListener {
                // An image-share story shares the page image. Every other type shares the content
                // and title as text.
                if (storyPost.type == StoryType.IMAGE_SHARE) {
                    prepareShareIntent()
                } else {
                    Globals.share(
                        itemView.context,
                        getString(R.string.app_name),
                        getString(R.string.share),
                        "${storyPost.content}\n${storyPost.title}"
                    )
                }
            }
            // Returning true on ACTION_DOWN keeps the rest of the gesture on this page, so a press
            // holds the bar and ACTION_UP resumes it on the same page. ACTION_CANCEL is passed on
            // to the pager so it can finish its own gesture handling.
            itemView.setOnTouchListener { _, event ->
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Timber.i("vTouchHolder ACTION_DOWN: pause")
                        pauseAnimation()
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                        resumeAnimation()
                        Timber.i("vTouchHolder ACTION_UP: resume")
                        true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        Timber.i("vTouchHolder ACTION_MOVE: resume")
                        false
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        storyViewPager.onTouchEvent(event)
                        Timber.i("vTouchHolder ACTION_CANCEL: resume")
                        false
                    }
                    else -> false
                }
            }
        }
    }

    inner class StoryPageAdapter(stories: List<StoryPost>) :
        HFRAdapter<StoryPost, StoryVH>(stories) {
        override fun viewHolder(view: View?, type: Int) = StoryVH(view!!)
        override fun layoutId(type: Int) = R.layout.item_story_page
        override fun onBindItemViewHolder(viewHolder: StoryVH?, position: Int, type: Int) {
            // ViewPager2 needs each page to fill the whole pager, so the item root is given
            // MATCH_PARENT in both directions after binding.
            viewHolder?.bind(items[position])
            (viewHolder?.itemView as? ViewGroup)?.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
        }
    }

    lateinit var pagesAdapter: StoryPageAdapter
    //endregion
    companion object {
        /**
         * These keys link the extras written by start to the ones read in onCreate.
         */
        private const val keyStories = "sts"
        private const val keySelectedIndex = "si"

        @JvmField
        var IS_ACTIVE = false
        @JvmField
        var WAS_ACTIVE = false

        /**
         * A null context starts nothing. An activity context gets a scene transition from the
         * given view, and any other context starts the screen without one.
         */
        @JvmStatic
        fun start(context: Context?, stories: List<StoryPost>, selectedStory: Int = 0, view: View) {
            context ?: return
            val intent = Intent(context, StoryViewActivity::class.java)
            intent.putParcelableArrayListExtra(keyStories, ArrayList(stories))
            intent.putExtra(keySelectedIndex, selectedStory)
            if (context is Activity) {
                val options: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context, view, "trans$selectedStory"
                )
                context.startActivity(intent, options.toBundle())
            } else context.startActivity(intent)
        }
    }
}
