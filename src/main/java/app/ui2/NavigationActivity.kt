package app.ui2

import a2.q_2
import a2.v_2
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import d2.a_2
import d2.b_2
import hr.telleza.android.core.ui.base.BaseActivity
import hr.telleza.android.core.ui.extensions.hideKeyboard
import rs.telleza.android.ae.adriatic.R

/**
 * initToolbar or initViews must set navController, and may set toolbar, because setupNavigation
 * reads both after calling them.
 */
abstract class NavigationActivity : BaseActivity() {

    lateinit var navController: NavController

    final override fun getLayoutId() = R.layout.activity_navigation

    protected abstract fun initToolbar()

    protected abstract fun initViews()

    protected var toolbar: Toolbar? = null

    /**
     * The callback goes to onBackPressed and always reports it as handled.
     */
    protected val appBarConfiguration =
        b_2(HashSet(), { onBackPressed(); true })

    override fun setupNavigation(savedInstanceState: Bundle?) {
        initToolbar()
        initViews()
        // Local copy so the null check below holds for the mutable property.
        val toolbar = toolbar
        // Without a toolbar no listeners are added to navController.
        if (toolbar != null) {
            s(toolbar)

            navController.b(a_2(this, appBarConfiguration))
            q()?.f0()
            q()?.e0(true)
            navController.b(BackArrowListener(this))
        }
    }

    final override fun r(): Boolean {
        hideKeyboard()
        // handleUp is tried first; onBackPressed is the fallback only when appBarConfiguration.b
        // is non-null.
        return if (handleUp(navController)) {
            true
        } else if (appBarConfiguration.b != null) {
            onBackPressed()
            true
        } else {
            false
        }
    }

    private fun handleUp(navController: NavController): Boolean {
        if (navController.h() == 1) {
            val activity = navController.b
            val extras = activity?.intent?.extras
            // Once this branch is entered it always returns, so the code after it runs only when
            // deepLinkIds is present.
            if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                // Not started from an explicit deep link: relaunch at the nearest parent graph
                // whose start destination is not the current one
                val currentDestination = navController.g()!!
                // Walk up the parents, keeping the id just left, until a parent's l differs from
                // it.
                var destinationId = currentDestination.h
                var parent = currentDestination.b
                while (parent != null) {
                    if (parent.l != destinationId) {
                        val args = Bundle()
                        // Intent data and any matched arguments are forwarded so the relaunched
                        // parent receives them.
                        if (activity != null && activity.intent != null && activity.intent.data != null) {
                            args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.intent)
                            val match = navController.c!!.f(hb.h_2(activity.intent))
                            if (match != null) {
                                args.putAll(match.a.b(match.b))
                            }
                        }
                        val builder = l7.b_2(navController)
                        (builder.e as MutableList<q_2>).clear()
                        (builder.e as MutableList<q_2>).add(q_2(parent.h, null))
                        if (builder.d != null) {
                            builder.r()
                        }
                        builder.f = args
                        (builder.c as Intent).putExtra("android-support-nav:controller:deepLinkExtras", args)
                        builder.h().b()
                        activity?.finish()
                        return true
                    }
                    destinationId = parent.h
                    parent = parent.b
                }
                // No parent qualified, so up is not handled here and r() may fall back.
                return false
            }

            if (navController.f) {
                // Rebuild the explicit deep link stack without its last destination
                val intent = activity!!.intent
                // These !! rely on the branch above, which has already returned whenever
                // deepLinkIds was missing.
                val deepLinkExtras = intent.extras!!
                val deepLinkIds =
                    deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!.toMutableList()
                val deepLinkArgs =
                    deepLinkExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                // The last id is taken and dropped along with its args, e.g. [1, 4, 7] gives
                // parentId 7 and leaves [1, 4].
                var parentId = deepLinkIds.removeLast()
                deepLinkArgs?.removeLast()
                // A single-id link leaves nothing to rebuild, so false is returned.
                if (deepLinkIds.isNotEmpty()) {
                    val parentDestination = NavController.e(navController.i(), parentId)
                    // For a v_2, the comparison uses the h of f_2.c instead of the raw id.
                    if (parentDestination is v_2) {
                        parentId = androidx.navigation.f_2.c(parentDestination).h
                    }
                    val currentDestination = navController.g()
                    // The stack is rebuilt only when that id matches the current destination;
                    // otherwise false is returned.
                    if (currentDestination != null && parentId == currentDestination.h) {
                        val builder = l7.b_2(navController)
                        val args = x.c_2.a("android-support-nav:controller:deepLinkIntent" to intent)
                        val extraArgs = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                        if (extraArgs != null) {
                            args.putAll(extraArgs)
                        }
                        builder.f = args
                        (builder.c as Intent).putExtra("android-support-nav:controller:deepLinkExtras", args)
                        // deepLinkArgs lines up by index with deepLinkIds, as both lost their last
                        // element; a null list gives null args.
                        deepLinkIds.forEachIndexed { index, id ->
                            (builder.e as MutableList<q_2>).add(q_2(id, deepLinkArgs?.get(index)))
                            if (builder.d != null) {
                                builder.r()
                            }
                        }
                        builder.h().b()
                        activity.finish()
                        return true
                    }
                }
            }
        } else if (!navController.g.isEmpty()) {
            return navController.o(navController.g()!!.h, true)
        }
        return false
    }

}
