package com.telsano.sydaro.databinding

/**
 * The binding of fragment_detail_radio under the name RadioDetailFragment uses: the app.binding2
 * copy (HomeBindingBase, built as HomeBinding), whose fields carry the fragment's view names.
 */
typealias FragmentDetailRadioBinding = app.binding2.HomeBindingBase
