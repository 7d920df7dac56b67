package com.telsano.sydaro.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Esta classe vai construir um FragmentPagerAdapter,
 * é necessário para renderizar as diferentes abas de um Fragment dentro de uma Activity de uma vez só sem precisar chamar a reconstrução do Layout.
 * Cada Fragment ira servir de conteudo para cada aba.
 */
class ViewPagerAdapter(manager: FragmentManager): FragmentPagerAdapter(manager) {

    /**
     * Both lists grow together in addFragment, so the same index always gives a fragment and its
     * title.
     */
    private val fragmentList = ArrayList<Fragment>()
    private val fragmentTitleList = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    fun addFragment(fragment: Fragment, title: String?) {
        fragmentList.add(fragment)
        // A null title is stored as an empty string so getPageTitle never returns null.
        fragmentTitleList.add(title ?: "")
    }

    // Responsável por definir o titulo de cada aba.
    override fun getPageTitle(position: Int): CharSequence {
        return fragmentTitleList[position]
    }

    /**
     * After clearing, the caller has to notify the adapter, or the pager keeps showing fragments
     * it already created.
     */
    fun clearAdapter(){
        fragmentList.clear()
        fragmentTitleList.clear()
    }
}
