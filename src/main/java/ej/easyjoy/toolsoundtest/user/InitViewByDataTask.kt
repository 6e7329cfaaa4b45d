/*
 * Finds the user's province, city and area in the data stored in activity.mAdministrativeMap and
 * shows them, joined with hyphens, in the city view.
 */
package ej.easyjoy.toolsoundtest.user

import android.text.TextUtils
import com.wheelpicker.b
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitViewByDataTask(private val activity: UserInfoActivity) {
    suspend fun run() {
        activity.mAdministrativeMap = b.a(activity)
        // The lookup runs on the caller's context. The loops don't stop at a match, so with
        // duplicate codes the last matching entry wins, and each level is searched only inside its
        // matched parent.
        for (province in activity.mAdministrativeMap!!.a) {
            if (province.b == activity.user!!.provinceCode) {
                activity.userProvince = province
                for (city in province.c) {
                    if (city.b == activity.user!!.cityCode) {
                        activity.userCity = city
                        for (area in city.c) {
                            if (area.b == activity.user!!.areaCode) {
                                activity.userArea = area
                            }
                        }
                    }
                }
            }
        }
        withContext(Dispatchers.Main) {
            // With province P, city C and no area, the text is P-C; when nothing matched, the
            // string stays empty and the view keeps its old text.
            var cityStr: String = if (activity.userProvince != null) activity.userProvince!!.a else ""
            activity.userCity?.let {
                cityStr += "-${it.a}"
            }
            activity.userArea?.let {
                cityStr += "-${it.a}"
            }
            if (!TextUtils.isEmpty(cityStr)) {
                activity.binding.cityView.text = cityStr
            }
        }
    }
}
