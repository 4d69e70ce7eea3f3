/*
 * Shows a static screen whose title, icon and label come from the launching intent's "TITLE",
 * "ICON_ID" and "LABEL" extras, with a toolbar up arrow and one button that just closes the
 * screen.
 */
package hr.telleza.android.core.ui.staticscreens

import android.os.Bundle
import app.ui2.BaseTimeoutActivity
import app.binding.ActivityPermissionDeniedBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import rs.telleza.android.ae.adriatic.R
import viewmodel.BasicViewModel

class PermissionDeniedActivity : BaseTimeoutActivity() {

    override val viewModel by viewModel<BasicViewModel>()

    companion object {

        // Consts
        const val NO_REQUEST = 0

    }

    override fun getLayoutId(): Int {

        return R.layout.activity_permission_denied

    }

    override fun setupUi(savedInstanceState: Bundle?) {
        // The base class exposes the binding untyped, so this cast relies on getLayoutId returning
        // the permission-denied layout.
        val binding = binding as ActivityPermissionDeniedBinding

        // Setup toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The toolbar title is blanked because the heading is shown in the layout's own title
            // view instead.
            title = ""
        }

        // Set title
        binding.title.setText(intent.getStringExtra("TITLE"))

        // Set icon
        val resId = intent.getIntExtra("ICON_ID", R.drawable.img_template_beneficiary_empty)
        // Without an "ICON_ID" extra, the template empty-state drawable is used.
        binding.icon.setImageResource(resId)

        // Set label
        binding.label.setText(intent.getStringExtra("LABEL"))

        // Set button
        binding.button.setOnClickListener {

            // Closing needs no result, since nothing is set before finish.
            finish()

        }

    }

}
