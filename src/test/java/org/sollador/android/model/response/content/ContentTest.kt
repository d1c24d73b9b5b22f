/*
 * Parses a series JSON into Content with Gson and checks its derived seasons, trailerIndex,
 * haveNextEpisode and isFree. It checks them both directly and after writing the content to a
 * Parcel and reading it back. The JSON places a GroupType 8 trailer group between two GroupType 1
 * seasons, so seasons must skip the middle entry.
 */
package org.sollador.android.model.response.content

import android.app.Application
import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentTest {
    /**
     * Only the two GroupType 1 entries carry NumberOfEpisodes. TrafficInfo.HasSubscription is
     * true, so isFree is expected to hold.
     */
    private val series = """{"ContentID":201,"Title":"S","TrafficInfo":{"HasSubscription":true},
        "GroupList":[{"CategoryID":1,"Title":"Season 1","GroupType":1,"NumberOfEpisodes":2},
                     {"CategoryID":3,"Title":"Trailer","GroupType":8},
                     {"CategoryID":2,"Title":"Season 2","GroupType":1,"NumberOfEpisodes":2}]}"""

    @Test
    fun seasonsLeaveOutTheTrailerGroupAndSurviveAParcel() {
        val content = Gson().fromJson(series, Content::class.java)
        assertEquals(listOf("Season 1", "Season 2"), content.seasons?.map { it.title })
        assertEquals(2, content.trailerIndex)
        // Only the first argument changes between the two calls: 0 gives true, and 1, the index of
        // the last of the two seasons, gives false.
        assertTrue(content.haveNextEpisode(0, 1))
        assertFalse(content.haveNextEpisode(1, 1))

        val parcel = Parcel.obtain()
        content.writeToParcel(parcel, 0)
        // Rewinds the parcel to its start so createFromParcel reads what writeToParcel wrote;
        // without this, reading would begin at the end.
        parcel.setDataPosition(0)
        val copy = Content.CREATOR.createFromParcel(parcel)
        assertEquals(listOf(2, 2), copy.seasons?.map { it.numberOfEpisodes })
        assertTrue(copy.isFree)
    }

    @Test
    fun onlyAnExplicitSubscriptionMakesItFree() {
        // A missing TrafficInfo gives false, and so does HasSubscription set to false.
        assertFalse(Gson().fromJson("""{"ContentID":1}""", Content::class.java).isFree)
        assertFalse(Gson().fromJson("""{"TrafficInfo":{"HasSubscription":false}}""", Content::class.java).isFree)
    }
}
