/*
 * Robolectric tests of the parental code and of category locks, reached through
 * btn_parental_control on SettingsHomeActivity. The first test walks through setting, confirming,
 * changing and re-entering the code across the add, authenticate and control screens. The second
 * locks and unlocks a category on each of the first three tabs. It then checks through
 * DatabaseHandler that a locked category drops out of its section and stays locked after a live TV
 * refresh. enter types each (id, text) pair and then clicks btn_positive, so any field it does not
 * name keeps its earlier text.
 */
package com.briletra.settings

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.home.MyRefreshService
import com.briletra.host.Host
import com.briletra.host.RecordingJobScheduler
import com.briletra.host.signInAndRefresh
import com.briletra.parent.ParentAddPasswordActivity
import com.briletra.parent.ParentAuthenticateActivity
import com.briletra.parent.ParentControlActivity
import com.briletra.repository.models.Category
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingJobScheduler::class])
class ParentalControlTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Host()

    private fun enter(vararg fields: Pair<String, String>) {
        fields.forEach { (id, text) -> host.type(id, text) }
        host.click("btn_positive")
    }

    private fun openParental() {
        host.start(Intent(context, SettingsHomeActivity::class.java))
        host.click("btn_parental_control")
    }

    @Test
    fun theParentalCodeIsSetThenOpensTheScreenAndCanBeChanged() {
        openParental()
        assertTrue(host.top is ParentAddPasswordActivity)
        // Empty fields set the Required error on et_password rather than showing a toast.
        enter("et_password" to "", "et_confirm_password" to "")
        assertEquals("Required", (host.find("et_password") as EditText).error)
        enter("et_password" to "1234", "et_confirm_password" to "4321")
        assertEquals("Passwords do not match", host.latestToast())
        assertNull(Prefs.getParentCode(context))
        // et_password still holds 1234 from the previous enter, so only the confirmation is
        // retyped.
        enter("et_confirm_password" to "1234")

        // The new code is asked for once
        assertTrue(host.top is ParentAuthenticateActivity)
        // A wrong code sets an error on the field and leaves the authenticate screen on top.
        enter("et_password" to "0000")
        assertEquals("Wrong password", (host.find("et_password") as EditText).error)
        assertTrue(host.top is ParentAuthenticateActivity)
        enter("et_password" to "1234")
        assertTrue(host.top is ParentControlActivity)

        // Settings tab: the old code is checked before the new one is stored
        (host.find("view_pager") as ViewPager).currentItem = 3
        host.pass(300)
        enter("et_old_password" to "9999", "et_password" to "5678", "et_confirm_password" to "5678")
        assertEquals("The old password is wrong", host.latestToast())
        // et_password keeps 5678 from the previous enter.
        enter("et_old_password" to "1234", "et_confirm_password" to "8765")
        assertEquals("Passwords do not match", host.latestToast())
        enter("et_confirm_password" to "5678")
        assertEquals("Updated", host.latestToast())
        assertEquals("", (host.find("et_old_password") as EditText).text.toString())

        host.back()
        host.click("btn_parental_control")
        // The old code 1234 is now refused, and 5678 opens the screen.
        enter("et_password" to "1234")
        assertTrue(host.top is ParentAuthenticateActivity)
        enter("et_password" to "5678")
        assertTrue(host.top is ParentControlActivity)
    }

    @Test
    fun aLockedCategoryLeavesItsSectionUntilUnlockedAndStaysLockedThroughARefresh() {
        val user = signInAndRefresh(context)
        val db = DatabaseHandler(context)
        // Indices 0, 1 and 2 are live TV, movies and series, matching the first three pager tabs
        // that the loop below walks.
        val sections = listOf<suspend (ProfileUser) -> List<Category>>(
            db::getLiveTvCategories, db::getMovieCategories, db::getSeriesCategories
        )
        // Reads the section from the database on each call, so it reflects a lock as soon as one
        // is stored.
        fun listed(section: Int, id: String) = runBlocking { sections[section](user) }.any { it.category_id == id }

        Prefs.putParentCode(context, "1234")
        openParental()
        enter("et_password" to "1234")
        // A configuration change builds the screen and its tabs anew
        host.top!!.recreate()
        host.settle()
        val pager = host.find("view_pager") as ViewPager
        host.pass(500)
        // Looks up the row in the view of the fragment the adapter returns for that tab; first
        // throws if the name is not among the list's current children.
        fun row(tab: Int, name: String): View {
            val list = (pager.adapter as FragmentPagerAdapter).getItem(tab).requireView()
                .findViewById<RecyclerView>(R.id.recycler_view)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv_name).text == name }
        }
        fun toggle(tab: Int, name: String): Boolean {
            row(tab, name).performClick()
            host.pass(500)
            // Returns the lock icon's visibility after the click, so true means the click locked
            // the category.
            return row(tab, name).findViewById<View>(R.id.iv_locked).visibility == View.VISIBLE
        }

        for (tab in 0..2) {
            pager.currentItem = tab
            host.pass(300)
            // Only categories with a numeric id above 0 are used; toInt throws on an id that is
            // not a number.
            val category = runBlocking { sections[tab](user) }.first { it.category_id!!.toInt() > 0 }
            assertTrue(toggle(tab, category.category_name!!))
            assertFalse(listed(tab, category.category_id!!))
            assertFalse(toggle(tab, category.category_name!!))
            assertTrue(listed(tab, category.category_id!!))
        }

        pager.currentItem = 0
        host.pass(300)
        val live = runBlocking { db.getLiveTvCategories(user) }.first { it.category_id!!.toInt() > 0 }
        assertTrue(toggle(0, live.category_name!!))
        // Holds the refresh stamp from before the work runs; the loop waits up to 100 passes for
        // it to change and then requires it to have grown.
        val refreshed = Prefs.getTvRefresh(context)
        MyRefreshService.enqueueWork(context, "com.app.refresh_tv")
        Host.runPendingWork()
        repeat(100) { if (Prefs.getTvRefresh(context) == refreshed) host.pass(100) }
        assertTrue(Prefs.getTvRefresh(context) > refreshed)
        assertFalse(listed(0, live.category_id!!))
        // The category is still listed among the parent categories, with isLocked set to 1, after
        // the refresh.
        assertEquals(1, runBlocking { db.getParentLiveTvCategories(user) }.first { it == live }.isLocked)
    }
}
