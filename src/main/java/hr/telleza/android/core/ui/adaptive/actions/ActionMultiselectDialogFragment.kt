package hr.telleza.android.core.ui.adaptive.actions

import android.os.Bundle
import android.view.GestureDetector

import androidx.recyclerview.widget.u0_2

import f.s_2

import g2.a0_2
import g2.c_2
import g2.d0_2
import g2.f0_2
import g2.g0_2
import g2.g_2
import g2.h0_2
import g2.h_2
import g2.j_2
import g2.l_2
import g2.n_2
import g2.t_2
import g2.w_2
import g2.y_2
import g2.z_2

import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.FetchData
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.ui.android.model.ActionMultiselectDialog

import databinding.FragmentActionMultiselectDialogBinding

import actionlist.ActionDetailsLookup
import actionlist.ActionKeyProvider
import actionlist.ActionListAdapter
import actionlist.ActionSelectionPredicate

import app.arguments.BundleArgument
import app.actionmenu.ActionMultiselectCheckedListener
import app.actionmenu.ActionMultiselectClickListener
import app.actionmenu.ActionMultiselectViewModel
import app.ui2.BaseBindingDialogFragment

import kotlin.math.abs

import org.koin.androidx.viewmodel.ext.android.viewModel

class ActionMultiselectDialogFragment :
    BaseBindingDialogFragment<FragmentActionMultiselectDialogBinding, ActionMultiselectViewModel>(),
    s5.d_2 {
    private val dataDelegate: BundleArgument<ActionMultiselectDialog> = BundleArgument(1)
    private val viewModel: ActionMultiselectViewModel by viewModel { z.a_2.R(data) }

    /**
     * Must be set before initViews, which passes it to the adapter.
     */
    lateinit var screen: AEScreenFragment
    var updatingSelectAll = true
    var data: ActionMultiselectDialog by dataDelegate
    lateinit var selectionTracker: g_2<String>
    lateinit var adapter: ActionListAdapter
    var titleSet: Boolean = false

    override fun b(verticalOffset: Int) {
        // Title is cleared while |offset| is below toolbar height, except when it equals the
        // header's measured height. With a 56 px toolbar, -30 clears it and -60 sets it. titleSet
        // stops the title being reassigned on every offset callback.
        if (abs(verticalOffset) < binding.toolbar.height && abs(verticalOffset) != binding.header.measuredHeight) {
            binding.toolbar.title = null
            titleSet = false
        } else if (!titleSet) {
            binding.toolbar.title = data.dialogTitle
            titleSet = true
        }
    }

    override val layoutId: Int
        get() = rs.telleza.android.ae.adriatic.R.layout.fragment_action_multiselect_dialog

    override fun getViewModel(): ActionMultiselectViewModel = viewModel

    override fun onDestroy() {
        super.onDestroy()
        // Needs initViews to have assigned selectionTracker first, because reading an unset
        // lateinit throws.
        selectionTracker.d()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolbar.navigationIcon =
            w0.j_2.getDrawable(requireContext(), rs.telleza.android.ae.adriatic.R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener(ActionMultiselectClickListener(this, 2))
        binding.appBar.a(this)
        // The adapter has to exist before the tracker is built, since the key provider and the
        // selection predicate both take it.
        adapter = ActionListAdapter(screen, data.fetchData, data.pageSize, data.pagination)
        binding.list.setAdapter(adapter)

        // Builds the selection tracker and wires its touch, gesture and band-selection handlers.
        val builder = d0_2(binding.list, ActionKeyProvider(adapter), ActionDetailsLookup(binding.list), f0_2())
        val selectionPredicate = ActionSelectionPredicate(adapter, data.maxValues)
        builder.f = selectionPredicate
        val storage = builder.e
        val selectionId = builder.d
        val keyProvider = builder.h
        val tracker = g_2(selectionId, keyProvider, selectionPredicate, storage)
        val recyclerView = builder.a
        val scrollHost = androidx.activity.m_2(recyclerView, 3)
        val adapterHolder = builder.b
        l_2(scrollHost, tracker, adapterHolder, keyProvider)
        adapterHolder.a.registerObserver(tracker.f)
        val autoScroller = h0_2(u0_2(recyclerView, 1))
        val gestureRouter = g2.m_2()
        val gestureDetector = GestureDetector(builder.c, gestureRouter)
        val gestureHelper = n_2(tracker, builder.f, u0_2(recyclerView, 0), autoScroller, builder.g)
        val eventRouter = h_2()
        val gestureListener = h_2(gestureDetector)
        val dragListener = h_2()
        val pointerResetter = j_2()
        val pointerListener = h_2(pointerResetter)
        dragListener.f(1, pointerListener)
        val touchListeners = recyclerView.o
        touchListeners.add(eventRouter)
        touchListeners.add(gestureListener)
        touchListeners.add(dragListener)
        val resetManager = z_2()
        val resetObserver = resetManager.c
        sc.d_2.y(resetObserver != null)
        tracker.b.add(resetObserver)
        eventRouter.f(0, resetManager.b)
        resetManager.a(tracker)
        resetManager.a(builder.g.c as a0_2)
        resetManager.a(gestureHelper)
        resetManager.a(gestureListener)
        resetManager.a(eventRouter)
        resetManager.a(dragListener)
        resetManager.a(pointerResetter)
        resetManager.a(pointerListener)
        // Defaults are filled in only where the builder holds null, so values already set are
        // kept.
        builder.l = builder.l ?: s_2(builder, 12)
        builder.k = builder.k ?: l8.b_2(builder, 11)
        builder.m = builder.m ?: t8.d_2(builder, 12)
        val touchHandler = g0_2(
            tracker,
            builder.h,
            builder.i,
            builder.f,
            androidx.activity.b_2(gestureHelper, 19),
            builder.l,
            builder.k,
            builder.j,
            androidx.activity.e_2(builder, 13),
            androidx.activity.b_2(pointerResetter, 20)
        )
        val delegates = gestureRouter.a
        for (toolType in builder.p) {
            delegates.D(toolType, touchHandler)
            eventRouter.f(toolType, gestureHelper)
        }
        val mouseHandler = t_2(tracker, builder.h, builder.i, builder.m, builder.k, builder.j)
        for (toolType in builder.q) {
            delegates.D(toolType, mouseHandler)
        }
        builder.f.s()
        val bandHost = g2.e_2(recyclerView, builder.o, builder.h, builder.f)
        val bandHelper = c_2(bandHost, autoScroller, builder.h, tracker, builder.n, builder.j, builder.g)
        resetManager.a(bandHelper)
        eventRouter.f(3, w_2(builder.i, builder.l, bandHelper))
        // The field is assigned only after all wiring is done. The adapter gets the same instance.
        selectionTracker = tracker
        adapter.selectionTracker = selectionTracker

        // The subtitle is split on the separator to preselect entries. A null subtitle preselects
        // nothing.
        data.subtitle?.let { subtitle ->
            subtitle.split(data.separator)?.let { values ->
                selectionTracker.q(values, true)
            }
        }
        // These run after preselection so the buttons and checkbox reflect it from the start.
        updateButtonsEnabled()
        updateSelectAllCheckbox()

        selectionTracker.b.add(y_2(this, 1))

        binding.cancelButton.setOnClickListener(ActionMultiselectClickListener(this, 0))
        binding.confirmButton.setOnClickListener(ActionMultiselectClickListener(this, 1))

        binding.selectAll.setOnCheckedChangeListener(ActionMultiselectCheckedListener(this, 0))
    }

    fun updateSelectAllCheckbox() {
        // updatingSelectAll is false only while this method sets the checkbox from code. It is
        // true at all other times, including at construction.
        updatingSelectAll = false
        // Checked when the sizes match. When both are empty, the box is also checked.
        binding.selectAll.isChecked = adapter.selectableElementIds.size == selectionTracker.a.size
        updatingSelectAll = true
    }

    fun updateButtonsEnabled() {
        // A null minValues always enables both buttons. With minValues 2 and one entry, both are
        // disabled.
        val enabled = data.minValues?.let { selectionTracker.a.size >= it } ?: true
        binding.cancelButton.isEnabled = enabled
        binding.confirmButton.isEnabled = enabled
    }
}
