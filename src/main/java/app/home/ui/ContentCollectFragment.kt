/*
 * Shows the saved-media layout, bound through data binding to the shared TrendingViewModel. All
 * behaviour comes from the layout's bindings. The fragment itself only inflates, wires the binding
 * and logs. Instance state is deliberately not saved.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SavedMediaBinding
import app.trending.TrendingViewModel
import logging.Logger2

class ContentCollectFragment(
    tabId: Int,
    val viewModel: TrendingViewModel,
) : BaseFragment(tabId) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SavedMediaBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Using the view lifecycle stops binding observers when the view is destroyed, even if the
        // fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.log { "onViewCreated: " }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Does not call super, so no fragment state is saved.
    }
}
