/*
 * Shows the "exit_native_ad" native ad inside a fragment's ad container. onCreateView inflates the
 * binding, and onViewCreated then loads the ad into it. onDestroyView drops the binding, so
 * loadNativeAd does nothing once the view is gone.
 */
package app.preview

import ads.NativeAdBase
import ads.interstitial.AdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.AdContainerBaseBinding
import logging.Logger2
import instagram.video.downloader.story.saver.R

class MultiAdvertFragment : Fragment() {
    var binding: AdContainerBaseBinding? = null

    /**
     * A ready ad is shown straight away. One that exists but isn't ready gets NativeAdListener2 as
     * adType, and then setOrientation is called. A null ad leaves the container empty. Both
     * interceptors use view!!, so a null view throws.
     */
    fun loadNativeAd() {
        val adContainer = binding?.adContainer ?: return

        val v = AdManager.getAd("exit_native_ad")
        when {
            v?.isReady() == true -> {
                (v as? NativeAdBase<*>)?.setInterceptor { ad, view -> DefaultViewAction(ad, view!!) == true }
                v.showInContainerAt(adContainer, R.layout.layout_ad_native_multi)
            }

            v != null -> {
                (v as? NativeAdBase<*>)?.setInterceptor { ad, view -> DefaultViewAction(ad, view!!) == true }
                v.adType = NativeAdListener2(this, v, adContainer)
                v.setOrientation()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.log { "onViewCreated: ${hashCode()}" }

        loadNativeAd()
    }

    /**
     * Left empty without calling super, so this fragment saves no state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger2.log { "onCreateView: ${hashCode()}" }

        binding = AdContainerBaseBinding.inflate(inflater, container, false)
        return binding!!.root
    }
}
