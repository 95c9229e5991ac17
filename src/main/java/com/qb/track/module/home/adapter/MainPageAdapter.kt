/*
 * Feeds ViewPager2 from a fixed, pre-built fragment list: the page count is the list size and
 * createFragment returns the existing instance at that index instead of creating a new one.
 */
package com.qb.track.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainPageAdapter(fm: FragmentManager, fragmentList: List<Fragment>, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {
    private val fragments: List<Fragment> = fragmentList

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
