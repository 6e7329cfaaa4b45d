/*
 * Shows four ad slots. The layout is inflated with view binding. Once the view exists, the
 * fragment asks the shared AdManager to fill three native containers and one banner container,
 * each with its own placement id and listener. The containers are found through the Fragment
 * extension properties in AdFragmentKt, which call requireView(). For that reason the ad requests
 * are made in onViewCreated, after onCreateView has returned a view, and not in onCreate.
 */
package ej.easyjoy.toolsoundtest.amusement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ej.easyjoy.common.newAd.AdListener
import ej.easyjoy.common.newAd.AdManager
import ej.easyjoy.noisechecker.cn.databinding.FragmentAdBinding

class AdFragment : Fragment() {

    //用于viewBinding, 省去findViewById()的步骤
    lateinit var binding: FragmentAdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //采用View Binding的方式加载布局文件
        binding = FragmentAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireActivity() throws if the fragment is detached. During onViewCreated the fragment
        // is attached, so the call can rely on an activity.
        AdManager.getInstance().showQQNativeAd(requireActivity(), ad_container_1, "YOUR_QQ_NATIVE_AD_ID", object : AdListener() {
            override fun adShow() {

            }

            override fun adError(error: String?) {
            }

            override fun adClose() {
            }

            override fun adClick() {
            }

        })

        AdManager.getInstance().showGMNativeAd(requireActivity(), ad_container_2, "YOUR_GM_NATIVE_AD_ID", object : AdListener() {
            override fun adShow() {

            }

            override fun adError(error: String?) {
            }

            override fun adClose() {
            }

            override fun adClick() {
            }

        })



        AdManager.getInstance().showTTNativeAd(requireActivity(), ad_container_3, "YOUR_TT_NATIVE_AD_ID", object : AdListener() {
            override fun adShow() {

            }

            override fun adError(error: String?) {
            }

            override fun adClose() {
            }

            override fun adClick() {
            }

        })

        // The banner uses the same listener shape as the native slots, but goes into its own
        // banner_ad_container.
        AdManager.getInstance().showGMBannerAd(requireActivity(), banner_ad_container, "YOUR_GM_BANNER_AD_ID", object : AdListener() {
            override fun adShow() {

            }

            override fun adError(error: String?) {
            }

            override fun adClose() {
            }

            override fun adClick() {
            }

        })
    }
}
