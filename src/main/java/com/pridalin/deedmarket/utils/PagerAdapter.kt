/*
 * Feeds a ViewPager the fragments and titles in the order the caller adds them; position n pairs
 * the nth fragment with the nth title.
 */
package com.pridalin.deedmarket.utils

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class PagerAdapter(fm: FragmentManager, context: Context) : FragmentPagerAdapter(fm) {
    private val frags = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()

    fun addAllFrags(vararg fragments: Fragment) {
        frags.addAll(fragments)
    }

    fun addAllTitles(vararg titles: String) {
        this.titles.addAll(titles)
    }

    override fun getItem(position: Int): Fragment = frags[position]

    override fun getCount(): Int = frags.size

    /**
     * The count comes from fragments only, so having fewer titles than fragments makes this throw.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
