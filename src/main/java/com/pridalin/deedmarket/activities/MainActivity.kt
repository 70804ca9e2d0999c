/*
 * Builds the app's main screen: a toolbar, a bottom navigation bar, a view pager of fragments and
 * a side drawer, all laid out once in onCreate. Whether `user` is null picks the layout: one home
 * page and tab with a sign-in drawer, or home plus discussion pages and tabs with a drawer for
 * signed-in accounts. The stored email then picks the publishing drawer or the cart drawer. The
 * bottom bar and the pager follow each other through the listener callbacks: a tab tap moves the
 * pager, and a swipe moves the tab highlight. Leaving the screen takes two back presses within
 * 1500 ms.
 */
package com.pridalin.deedmarket.activities

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.pridalin.deedmarket.R
import com.pridalin.deedmarket.commoners.AppUtils
import com.pridalin.deedmarket.commoners.BaseActivity
import com.pridalin.deedmarket.fragments.ChatFragment
import com.pridalin.deedmarket.fragments.HomeFragment
import com.pridalin.deedmarket.fragments.HomeFragmentnc
import com.pridalin.deedmarket.utils.PagerAdapter
import com.pridalin.deedmarket.utils.PreferenceHelper
import com.pridalin.deedmarket.utils.PreferenceHelper.get
import com.mikepenz.ionicons_typeface_library.Ionicons
import com.mikepenz.materialdrawer.AccountHeaderBuilder
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

import kotlinx.android.synthetic.main.activity_main.*

import org.jetbrains.anko.alert

import timber.log.Timber

class MainActivity : BaseActivity(), AHBottomNavigation.OnTabSelectedListener, AHBottomNavigation.OnNavigationPositionListener, ViewPager.OnPageChangeListener {

    private lateinit var homeFragment: HomeFragment
    private lateinit var homeFragmentnc:HomeFragmentnc
    private lateinit var chatFragment: ChatFragment
    private lateinit var drawer : Drawer
    private lateinit var prefs: SharedPreferences
    /**
     * Becomes true on a first back press and returns to false 1500 ms later. A second press while
     * it is true really goes back.
     */
    private var doubleBackToExit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Must be assigned before initViews, because setupDrawer reads the username, phone and
        // email from these preferences.
        prefs = PreferenceHelper.defaultPrefs(this)
        // Logs the id only when there is a user, so guests produce no log line.
        user?.let { Timber.e("UID: "+uid) }

        // The fragments must exist before initViews, because setupViewPager hands them to the
        // adapter and an unset lateinit would throw.
        homeFragment = HomeFragment()
        homeFragmentnc = HomeFragmentnc()
        chatFragment = ChatFragment()

        initViews()
    }

    private fun initViews() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Deed Marketing"
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // The number of tabs added here must match the number of pages added in setupViewPager,
        // two with a user and one without, because tab and page positions are used as the same
        // index.
        setupBottomNav()
        setupViewPager()
        setupDrawer()
    }

    private fun setupBottomNav() {
        val item1 = AHBottomNavigationItem("Articles",
        AppUtils.setDrawable(this, Ionicons.Icon.ion_ios_home, R.color.secondaryText, 18))
        val item2 = AHBottomNavigationItem("Discussion",
                AppUtils.setDrawable(this, Ionicons.Icon.ion_chatbubbles, R.color.secondaryText, 18))
        bottomNav.addItem(item1)
        // A guest's pager has only the home page, so only a signed-in user gets the Discussion tab.
        if (user != null) bottomNav.addItem(item2)
        bottomNav.defaultBackgroundColor = Color.WHITE
        bottomNav.inactiveColor = ContextCompat.getColor(this, R.color.inactiveColor)
        bottomNav.accentColor = ContextCompat.getColor(this, R.color.colorPrimary)
        bottomNav.isBehaviorTranslationEnabled = false
        bottomNav.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        bottomNav.setUseElevation(true, 5F)

        // Both listeners forward the chosen position to the pager, so a tab selection becomes a
        // page change.
        bottomNav.setOnTabSelectedListener(this)
        bottomNav.setOnNavigationPositionListener(this)
    }

    /**
     * Page order matches tab order: position 0 is the home page and position 1, only with a user,
     * is the chat page. The offscreen limit equals the page count, so every page stays created
     * while the user moves between them.
     */
    private fun setupViewPager() {
        val adapter = PagerAdapter(supportFragmentManager, this)
        if (user!=null) {
            adapter.addAllFrags(homeFragment,chatFragment)
            adapter.addAllTitles("Deed Marketing", "Discussion")
            viewPager.adapter = adapter
            viewPager.addOnPageChangeListener(this)
            viewPager.offscreenPageLimit = 2
        } else {
            adapter.addAllFrags(homeFragmentnc)
            adapter.addAllTitles("Deed Marketing")
            viewPager.adapter = adapter
            viewPager.addOnPageChangeListener(this)
            viewPager.offscreenPageLimit = 1
        }
    }

    /**
     * Builds one of three drawers: administrator, ordinary signed-in account or guest. Clicks are
     * matched against the item objects built here. An item that has no branch in the `when`, such
     * as homeItem or a divider, does nothing, but the click is still reported as handled.
     */
    private fun setupDrawer() {
        val headerResult = AccountHeaderBuilder()
                .withActivity(this)
                .withSelectionListEnabled(false)
                .withHeaderBackground(R.drawable.digital)
                .addProfiles(ProfileDrawerItem().withName(prefs.get("username", "")).withEmail(prefs.get("phone", "")).withIcon(R.drawable.person))
                .build()

        // homeItem has identifier 0, and launchActivity later reselects that identifier so the
        // drawer returns to the home entry.
        val homeItem = SecondaryDrawerItem().withIdentifier(0).withName("Accueil").withIcon(Ionicons.Icon.ion_ios_home)
        val addItem = SecondaryDrawerItem().withIdentifier(1).withName("Ajouter Article").withIcon(Ionicons.Icon.ion_upload)

        val partItem = SecondaryDrawerItem().withIdentifier(2).withName("Ajouter pub").withIcon(Ionicons.Icon.ion_upload)

        val watchItem = SecondaryDrawerItem().withIdentifier(3).withName("Panier").withIcon(Ionicons.Icon.ion_android_cart)
        val helpItem = SecondaryDrawerItem().withIdentifier(5).withName("Aide & Support").withIcon(Ionicons.Icon.ion_ios_help)
        val logoutItem = SecondaryDrawerItem().withIdentifier(6).withName("Se déconnecter").withIcon(Ionicons.Icon.ion_log_out)
        val signinItem = SecondaryDrawerItem().withIdentifier(7).withName("Se connecter").withIcon(Ionicons.Icon.ion_log_in)
        val settingsItem = SecondaryDrawerItem().withIdentifier(4).withName("Paramètres").withIcon(Ionicons.Icon.ion_ios_gear)

        if (user!=null){
            // The administrator account gets the publishing entries instead of the cart
            if ((prefs.get("email", "")).equals("admin@mail.example",true)) {
                // The administrator drawer offers add-article, add-part, settings and logout.
                drawer = DrawerBuilder()
                        .withActivity(this)
                        .withToolbar(toolbar)
                        .withAccountHeader(headerResult)
                        .addDrawerItems(homeItem, DividerDrawerItem(),
                                addItem, partItem, DividerDrawerItem(),
                                settingsItem, logoutItem)
                        .withOnDrawerItemClickListener(object : Drawer.OnDrawerItemClickListener {
                            override fun onItemClick(view: View, position: Int, item: IDrawerItem<Any, RecyclerView.ViewHolder>): Boolean {
                                when (item) {
                                    addItem -> launchActivity(AddArticleActivity::class.java)
                                    partItem -> launchActivity(AddPartActivity::class.java)
                                    settingsItem -> launchActivity(SettingsActivity::class.java)
                                    logoutItem -> logOut()
                                }
                                // Returning true marks the click as handled. Closing the drawer
                                // after a launch is done by launchActivity.
                                return true
                            }
                        }).build()

            } else {
                // The ordinary signed-in drawer replaces the publishing entries with the cart,
                // which opens WatchlistActivity.
                drawer = DrawerBuilder()
                        .withActivity(this)
                        .withToolbar(toolbar)
                        .withAccountHeader(headerResult)
                        .addDrawerItems(homeItem, DividerDrawerItem(),
                                watchItem,
                                DividerDrawerItem(),  settingsItem, logoutItem)
                        .withOnDrawerItemClickListener(object : Drawer.OnDrawerItemClickListener {
                            override fun onItemClick(view: View, position: Int, item: IDrawerItem<Any, RecyclerView.ViewHolder>): Boolean {
                                when (item) {
                                    addItem -> launchActivity(AddArticleActivity::class.java)
                                    watchItem -> launchActivity(WatchlistActivity::class.java)
                                    settingsItem -> launchActivity(SettingsActivity::class.java)
                                    logoutItem -> logOut()
                                }
                                return true
                            }
                        }).build()

            }
        } else {
            // The guest drawer holds only home and sign-in. Sign-in calls logIn, which leaves this
            // screen.
            drawer = DrawerBuilder()
                    .withActivity(this)
                    .withToolbar(toolbar)
                    .withAccountHeader(headerResult)
                    .addDrawerItems(homeItem, DividerDrawerItem(), signinItem)
                    .withOnDrawerItemClickListener(object : Drawer.OnDrawerItemClickListener {
                        override fun onItemClick(view: View, position: Int, item: IDrawerItem<Any, RecyclerView.ViewHolder>): Boolean {
                            when (item) {
                                addItem -> launchActivity(AddArticleActivity::class.java)
                                settingsItem -> launchActivity(SettingsActivity::class.java)
                                signinItem -> logIn()
                            }
                            return true
                        }
                    }).build()
        }
    }

    /**
     * Opens the given screen with a custom transition. 300 ms later it closes the drawer and
     * selects identifier 0 again. The false argument keeps that reselection from firing the click
     * listener, which would otherwise run the home branch.
     */
    private fun launchActivity(intentClass: Class<*>) {
        startActivity(Intent(this, intentClass))
        overridePendingTransition(R.anim.enter_b, R.anim.exit_a)
        Handler().postDelayed({
            drawer.closeDrawer()
            drawer.setSelection(0, false)
        }, 300)
    }

    companion object {
        private const val HOME = "Deed Marketing"
        private const val CARS = "Articles"
        private const val CHATS = "Discussion"
    }

    /**
     * Shows a confirmation dialog 300 ms after the drawer click; cancelling does nothing.
     * Confirming signs out of Firebase and unsubscribes from the messaging topic. It then starts a
     * fresh MainActivity and finishes this one. The restart is needed because the tabs, pages and
     * drawer were chosen once from `user` and would otherwise still show the signed-in layout.
     */
    private fun logOut() {
        Handler().postDelayed({
            alert("Êtes-vous sûr de vouloir vous déconnecter?") {
                title = "Se déconnecter"
                positiveButton("SE DECONNECTER") {
                    FirebaseAuth.getInstance().signOut()
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("automart")
                    startActivity(Intent(this@MainActivity, MainActivity::class.java))
                    AppUtils.animateEnterLeft(this@MainActivity)
                    finish()
                }
                negativeButton("ANNULER") { }
            }.show()
        }, 300)
    }

    /**
     * Finishing after starting AuthActivity leaves this screen off the back stack, so going back
     * from the auth screen does not return to the guest layout.
     */
    private fun logIn() {
        startActivity(Intent(this, AuthActivity::class.java))
        AppUtils.animateEnterLeft(this)
        finish()
    }

    /**
     * Moves the pager to the tapped tab with a smooth scroll, then sets the toolbar title for that
     * position. For example, with a user, tab 1 shows the chat page with the title "Discussion".
     * Without a user only position 0 exists, so only the home title can be set.
     */
    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        viewPager.setCurrentItem(position, true)
        if (user!=null){
            when(position) {
                0 -> supportActionBar?.title = "Deed Marketing"
                1 -> supportActionBar?.title = "Discussion"
            }
        } else {
            when(position) {
                0 -> supportActionBar?.title = "Deed Marketing"
            }
        }
        return true
    }

    /**
     * Called by the bottom bar with a position, which is passed straight to the pager.
     */
    override fun onPositionChange(position: Int) {
        viewPager.setCurrentItem(position, true)
    }

    /**
     * Required by ViewPager.OnPageChangeListener; scroll progress needs no handling here.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * After a swipe, moves the bottom bar's highlight to the page that is now showing, so the tab
     * and the page stay on the same index.
     */
    override fun onPageSelected(position: Int) {
        bottomNav.currentItem = position
    }

    /**
     * Required by the listener interface; scroll state changes are not used.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * For example, a press at 0 ms only shows the toast. A second press at 1000 ms reaches
     * super.onBackPressed. A second press at 2000 ms arrives after the flag was reset, so it
     * counts as a new first press.
     */
    override fun onBackPressed() {
        if (doubleBackToExit) {
            super.onBackPressed()
        } else {
            doubleBackToExit = true
            Toast.makeText(this, "Appuyez à nouveau pour quitter", Toast.LENGTH_SHORT).show()
            Handler().postDelayed({
                doubleBackToExit = false
            }, 1500)
        }
    }

    private fun checkIfLoggedIn() {
        if (user != null) {
            startActivity(Intent(this, MainActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
        }
    }
}
