/*
 * Checks two DAOs of the Room DatabaseManager against an in-memory database. One holds player
 * settings keyed by content id, and the other holds rolls that carry tag and action lists. JUnit
 * creates a new test instance for each test, so each test gets a fresh database.
 */
package org.sollador.android.di.data.database

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.quaretia.roll.model.response.Action
import com.quaretia.roll.model.response.RuleTags
import entity.ContentSettingsEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.sollador.android.di.data.database.entity.RollEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseManagerTest {
    /**
     * Being in memory, nothing outlives the instance. allowMainThreadQueries is needed because
     * Room otherwise rejects queries on the main thread, where these tests call the DAOs.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DatabaseManager::class.java)
        .allowMainThreadQueries().build()

    @Test
    fun playerSettingIsSavedPerContentOverwrittenAndDeleted() {
        val dao = db.basePlayerSettingDao()
        dao.insert(ContentSettingsEntity(7, true, 1, 0.08f, 2, 1, 3, 1000L, false))
        // A second insert with content id 7 replaces the first row instead of adding one.
        // findByContentId then returns the later values: position 2, size 1.1, time 2000 and
        // dubbed true.
        dao.insert(ContentSettingsEntity(7, true, 2, 1.1f, 2, 1, 3, 2000L, true))
        val row = dao.findByContentId(7)!!
        assertEquals(listOf(2, 1.1f, 2000L, true), listOf(row.selectedSubtitlePosition, row.subtitleSize, row.updateAt, row.dubbed))
        assertNull(dao.findByContentId(8))
        dao.deleteByContentId(7)
        assertNull(dao.findByContentId(7))
    }

    @Test
    fun rollsKeepTagsAndActionsAndAreDeletedByIdOrAll() {
        val rolls = db.rollDataSource()
        val tags = RollEntity.Tags(arrayListOf(RuleTags(4, "kids")))
        rolls.insert(RollEntity(1, "/r1.mp4", 3, true, tags, RollEntity.Actions(arrayListOf(Action(2))), 5))
        // Built without tags, actions or skip delay, so those take RollEntity's defaults.
        rolls.insert(RollEntity(2, "/r2.mp4", 1, false))
        val first = rolls.findAllById(1).first()
        // The Tags and Actions wrappers round-trip through the table; for example, Action(2) reads
        // back with typeId 2.
        assertEquals(listOf("/r1.mp4", true, 2, 5), listOf(first.path, first.isSkipAble, first.actions?.items?.first()?.typeId, first.allowSkipAfter))
        assertEquals(listOf(RuleTags(4, "kids")), first.tags?.ruleTags)
        rolls.deleteById(1)
        // deleteById(1) removes only roll 1, leaving roll 2.
        assertEquals(listOf(2), rolls.getAll().map { it.id })
        rolls.deleteAll()
        assertEquals(0, rolls.getAll().size)
    }
}
