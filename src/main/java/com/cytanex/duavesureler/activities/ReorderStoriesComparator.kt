/*
 * Sorts StoryPost items in ascending order of their seen value, using Kotlin's compareValues.
 */
package com.cytanex.duavesureler.activities

import com.cytanex.duavesureler.db.StoryPost

class ReorderStoriesComparator<T> : Comparator<StoryPost> {
    override fun compare(o1: StoryPost, o2: StoryPost): Int =
        compareValues(o1.seen, o2.seen)

}
