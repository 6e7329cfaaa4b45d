// Stand-in for the in-house kit library (kit), which can't be had: its string holder, pointing at the app's resources.
package kit

import ej.easyjoy.noisechecker.cn.R

object TR {
    val COUNTRY_SELECT: Int get() = R.string.kit_country_select
    val SEARCH_HINT: Int get() = R.string.kit_search_hint
}
