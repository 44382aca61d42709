package selnevia.instagram.video.downloader.photo.account.bean

import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserAccountDatabaseTest {

    @Test
    fun theDaoStoresReplacesAndDeletesAnAccount() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UserAccountDatabase::class.java)
            .addCallback(UserAccountDatabaseCallback())
            .allowMainThreadQueries()
            .build()
        val dao = db.getUserAccountDao()
        val account = UserAccount("42", null, null, null, "sessionid=abc;", "Ins42", 1000L, false)
        dao.insert(account)
        // AccountManager saves changes with insert: the row with the same userId is replaced
        account.userName = "nasa"
        account.isCurrent = true
        dao.insert(account)
        val stored = dao.getAll().single()
        assertEquals("nasa", stored.userName)
        assertEquals("Ins42", stored.tag)
        assertEquals(1000L, stored.createAt)
        assertTrue(stored.isCurrent)
        dao.delete(stored)
        assertTrue(dao.getAll().isEmpty())
        db.close()
    }
}
