package com.pridalin.deedmarket

import com.pridalin.deedmarket.activities.MainActivity
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun guestGetsOneTabAndSignIn() {
        val main = startMain()
        assertEquals("Deed Marketing", main.supportActionBar?.title)
        assertEquals(1, main.viewPager.adapter?.count)
        assertEquals(listOf("Accueil", "Se connecter"), main.drawerNames())
    }
}
