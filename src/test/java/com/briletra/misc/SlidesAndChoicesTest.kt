/*
 * Drives three screens through Host and checks what each shows or opens. The image slider replaces
 * its single shown slide after about two seconds. Each add-playlist button on the welcome and
 * login-type screens opens its matching add screen and closes the chooser. The login-type VPN
 * button only shows a toast and stays on the same screen.
 */
package com.briletra.misc

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import com.briletra.common.DummyActivity
import com.briletra.host.Host
import com.briletra.settings.AddApiActivity
import com.briletra.settings.AddM3UActivity
import com.briletra.settings.LoginTypeActivity
import com.briletra.settings.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The image slider screen and the two add-playlist choosers. */
@RunWith(RobolectricTestRunner::class)
class SlidesAndChoicesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Shared Host for the single-screen tests; the chooser test makes its own Host for each case.
     */
    private val host = Host()

    @Test
    fun theSliderShowsASlideAndMovesToTheNext() {
        host.start(Intent(context, DummyActivity::class.java))
        val slider = host.find("imageSlider") as ViewGroup
        val first = slider.getChildAt(0)
        assertNotNull(first.findViewById<ImageView>(com.briletra.R.id.iv_backdrop).drawable)
        // Advances the host clock 2100 ms. The slider must still hold exactly one child, and a
        // different view at index 0 shows that the slide was replaced rather than appended.
        host.pass(2100)
        assertEquals(1, slider.childCount)
        assertNotSame(first, slider.getChildAt(0))
    }

    @Test
    fun welcomeAndLoginTypeButtonsOpenTheirAddPlaylistScreens() {
        for ((screen, button, next) in listOf(
            Triple(WelcomeActivity::class.java, "btn_apis", AddApiActivity::class.java),
            Triple(WelcomeActivity::class.java, "btn_m3u", AddM3UActivity::class.java),
            Triple(LoginTypeActivity::class.java, "btn_add_apis", AddApiActivity::class.java),
            Triple(LoginTypeActivity::class.java, "btn_add_m3u", AddM3UActivity::class.java)
        )) {
            // A fresh Host per case, so each chooser starts alone and host.top after the click can
            // only be the screen that button opened.
            val host = Host()
            val chooser = host.start(Intent(context, screen))
            host.click(button)
            assertTrue("$button opens ${next.simpleName}", next.isInstance(host.top))
            // The click must close the chooser; either flag passes, so the check does not depend
            // on whether destruction has completed yet.
            assertTrue(chooser.isFinishing || chooser.isDestroyed)
        }
    }

    @Test
    fun loginTypesVpnIsNotReadyYet() {
        host.start(Intent(context, LoginTypeActivity::class.java))
        host.click("btn_add_vpn")
        assertEquals("todo", host.latestToast())
        assertTrue(host.top is LoginTypeActivity)
    }
}
