package app.databinding

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.permission.PermissionViewModel
import app.subscription.SubscriptionViewModel
import instagram.video.downloader.story.saver.R
import npsbinding.DialogNpsBinding
import npsbinding.LayoutNpsFeedbackBinding
import npsbinding.LayoutNpsScoreBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import privacybinding.PrivacyManageBinding
import privacybinding.WebViewBinding
import viewmodel.StatusViewModel

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    @Test
    fun mapperInflatesEachModuleLayoutIntoItsBinding() {
        // nps module, through DataBindingUtil and the module's DataBinderMapperImpl
        val dialog = DataBindingUtil.inflate<DialogNpsBinding>(inflater, R.layout.dialog_nps, null, false)
        assertNotNull(dialog.flNps)
        assertSame(dialog.root, dialog.flNps.parent)
        assertSame(dialog, DataBindingUtil.getBinding<DialogNpsBinding>(dialog.root))

        // attached to a parent, as NpsDialog does with its pages
        val score = LayoutNpsScoreBinding.inflate(inflater, dialog.flNps, true)
        assertSame(dialog.flNps, score.root.parent)
        assertNotNull(score.ivClose)
        assertNotNull(score.rvScore)

        val feedback = LayoutNpsFeedbackBinding.inflate(inflater)
        assertEquals(EditText::class.java, feedback.etFeedback.javaClass)
        assertNotNull(feedback.tvTitle)
        assertNotNull(feedback.tvSubmit)

        // setContentView binds the activity's content
        val content = DataBindingUtil.setContentView<DialogNpsBinding>(activity, R.layout.dialog_nps)
        assertEquals(FrameLayout::class.java, content.flNps.javaClass)
        assertSame(activity.findViewById<FrameLayout>(R.id.flNps), content.flNps)

        // privacy module, through DataBindingUtil and its DataBinderMapperImpl
        val manage = DataBindingUtil.inflate<PrivacyManageBinding>(inflater, R.layout.activity_privacy_manage, null, false)
        assertSame(manage.root.findViewById<ImageView>(R.id.vNavBack), manage.vNavBack)
        assertSame(manage.root.findViewById<TextView>(R.id.tvClearCache), manage.tvClearCache)
        assertSame(manage, DataBindingUtil.getBinding<PrivacyManageBinding>(manage.root))
        manage.setSubscriptionViewModel(SubscriptionViewModel())
        manage.executePendingBindings()
        assertFalse(manage.hasPendingBindings())
        val page = DataBindingUtil.inflate<WebViewBinding>(inflater, R.layout.activity_web_view, null, false)
        assertNotNull(page.webView)

        // app module: its mapper waits on classes still out of the build, so the binding it names for
        // activity_storage_permission_tr is built over the inflated layout the way the mapper does it
        val root = inflater.inflate(R.layout.activity_storage_permission_tr, null, false)
        val welcome = WelcomeBinding(null, root)
        assertSame(root.findViewById<TextView>(R.id.tvContinue), welcome.tvContinue)
        assertNotNull(welcome.llMenu)
        assertNotNull(welcome.ivIcon)
        assertSame(welcome, DataBindingUtil.getBinding<WelcomeBinding>(root))
        val permission = PermissionViewModel()
        welcome.setItem(permission)
        welcome.executePendingBindings()
        assertEquals(View.VISIBLE, welcome.llMenu.visibility)
        permission.permissionGranted.value = true
        welcome.executePendingBindings()
        assertEquals(View.VISIBLE, welcome.llMenu.visibility) // no lifecycle owner: LiveData not observed
        welcome.lifecycleOwner = startedOwner()
        welcome.executePendingBindings()
        assertEquals(View.INVISIBLE, welcome.llMenu.visibility)
        assertEquals(View.INVISIBLE, welcome.tvAction.visibility)
    }

    private fun startedOwner() = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun observedValueShowsInItsViewAfterExecutePendingBindings() {
        val owner = startedOwner()
        val root = inflater.inflate(R.layout.activity_web_view, null, false)
        val binding = WebViewBinding(null, root)
        assertNotNull(binding.webView)
        assertNotNull(binding.closeView)
        binding.lifecycleOwner = owner
        val viewModel = StatusViewModel()
        binding.setViewModel(viewModel)

        viewModel.text.value = "Privacy policy"
        binding.executePendingBindings()
        assertEquals("Privacy policy", binding.tvTitle.text.toString())

        // a later change is observed and rebinds on the main looper
        viewModel.text.value = "Terms of use"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Terms of use", binding.tvTitle.text.toString())
    }
}
