/*
 * Runs the Room card and GPS-file DAOs against an in-memory AppDatabase. The default card list is
 * inserted, one card is changed with setInfo and written back with updateCard, and then each
 * loadCards query is checked by how many cards it returns. runBlocking gives the test a coroutine
 * scope to make the DAO calls in.
 */
package com.caldatro.haylou.db.room

import android.app.Application
import androidx.room.Room
import com.caldatro.haylou.module.gps.GpsFile
import com.caldatro.haylou.ui.main.mine.bean.Card
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until HyApplication is in the build
class CardDaoTest {

    @Test
    fun cardsAreFoundByTheirDeleteFlagAndUser() = runBlocking {
        // Queries run on the test thread, which Room refuses unless allowMainThreadQueries is set.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val cards = Card.getDefaultCardList()
        db.cardDao().insertCard(cards)
        cards[1].setInfo(1, 1, 1)
        db.cardDao().updateCard(listOf(cards[1]))

        val kept = db.cardDao().loadCards(0)
        // After the update, loadCards(0) returns every default card except cards[1], and
        // loadCards(1) returns cards[1] alone.
        assertEquals(cards.size - 1, kept.size)
        assertEquals(listOf(cards[1].id), db.cardDao().loadCards(1).map { it.id })
        // With the second argument "7", no inserted card matches.
        assertEquals(0, db.cardDao().loadCards(0, "7").size)

        db.gpsFileDao().insertGpsFile(listOf(GpsFile("md5")))
        assertEquals("md5", db.gpsFileDao().loadAllGpsFile()[0].md5)
        // Closing the database releases the in-memory store built for this test.
        db.close()
    }
}
