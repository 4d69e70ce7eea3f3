/*
 * Hosts the prelogin token navigation graph and passes the optional AuthenticationRequest to its
 * start destination under the key "request". initViews takes the toolbar from the activity
 * binding. initToolbar finds the controller for the container view and sets the graph with the
 * argument bundle.
 */
package hr.telleza.android.core.ui.mtoken

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.findNavController

import app.ui2.TimeoutNavigationActivity

import app.arguments.BundleArgument

import app.binding.ToolbarActivityBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import rs.telleza.android.ae.adriatic.R

import app.navigation.MTokenViewModel2

import java.io.Serializable

internal class TokenActivity : TimeoutNavigationActivity() {
    override val viewModel by viewModel<MTokenViewModel2>()

    /**
     * Backed by the activity's bundle arguments and may be null.
     */
    var request by BundleArgument<AuthenticationRequest?>()

    override fun initViews() {
        toolbar = (binding as ToolbarActivityBinding).toolbar
    }

    override fun initToolbar() {
        navController = findNavController(R.id.container)

        navController.setGraph(
            R.navigation.nav_prelogin_token,
            Bundle().apply {
                // Parcelable is checked first, so a type implementing both interfaces is stored as
                // Parcelable; if it implements neither, the bundle stays empty.
                if (Parcelable::class.java.isAssignableFrom(AuthenticationRequest::class.java)) {
                    putParcelable("request", request)
                } else if (Serializable::class.java.isAssignableFrom(AuthenticationRequest::class.java)) {
                    putSerializable("request", request as Serializable?)
                }
            }
        )
    }

    companion object
}
