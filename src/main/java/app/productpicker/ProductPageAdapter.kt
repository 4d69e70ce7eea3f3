/*
 * Binds product pages into cards for a RecyclerView. There is one card per page, or, when every
 * page has an analyticsLabel, one card per label group. A group card shows the page matching
 * selectedPageId, and a currency picker dialog lists the group's other pages. selectPage changes
 * that id and refreshes the affected group positions, and the payload bind sets amount visibility
 * before running the full bind. Card, details and currency clicks go to the screen, which must be
 * a ProductPickerScreen for the HTML-details and scroll paths. pages and pagesByGroup are public
 * vars that this adapter only reads.
 */
package app.productpicker

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductPageBinding
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.extended.ActionListSelectorDialogEx
import hr.telleza.services.ae.core.android.model.ActionSetValues
import hr.telleza.services.ae.core.android.model.ImageRes
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.model.LESelectable
import hr.telleza.services.ae.core.ui.android.model.ProductViewPage
import rs.telleza.android.ae.adriatic.R
import java.util.Currency
import java.util.Locale

class ProductPageAdapter(val screen: AEScreen) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The flat list decides grouped mode, and card clicks look up indexes in it even in grouped
     * mode.
     */
    var pages: List<ProductViewPage> = emptyList()
    /**
     * Keyed by analyticsLabel. LinkedHashMap keeps insertion order, so values.toList()[position]
     * and keys.indexOf agree on adapter positions.
     */
    var pagesByGroup: Map<String, List<ProductViewPage>> = LinkedHashMap()
    val clickHandler = ProductPageSelector(this)
    /**
     * When null or unmatched, each card shows the first page of its group.
     */
    var selectedPageId: String? = null
    /**
     * Passed with every performAction and used as the key that a currency entry sets to the chosen
     * page id.
     */
    var valueKey = ""
    /**
     * In ungrouped mode this forces amountVisible to false on every full bind.
     */
    var hideAmounts = false
    /**
     * Adapter position of the group holding the selected page; -1 when no group contains it.
     */
    var selectedIndex = 0

    /**
     * Counts groups in grouped mode and pages otherwise; onBindViewHolder indexes the same collection by
     * position.
     */
    override fun getItemCount(): Int {
        return if (hasGroupedPages()) {
            pagesByGroup.size
        } else pages.size
    }

    /**
     * Picks the page to show, sets visibility of the currency, amount and details controls, wires
     * the click listeners, and rebuilds the holder's currency picker from every page bound to this
     * card.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = (holder as ProductPageViewHolder)
        val selectedPage: ProductViewPage
        val viewPages = if (hasGroupedPages()) {
            (pagesByGroup.values.toList()[position])
        } else {
            listOf(pages[position])
        }
        // In ungrouped mode the list holds one page, so that page is used either way; first()
        // throws NoSuchElementException on an empty group.
        selectedPage = viewPages.firstOrNull { it.id == selectedPageId } ?: viewPages.first()

        if (hasGroupedPages()) {
            holder.binding.amountVisibilityButton.visibility = View.GONE

            holder.binding.currency.setOnClickListener {
                //Currency picker logic
                screen.performAction(holder.pickerDialog)
            }
            // Looks the group up again by the shown page's label. A group of exactly one page
            // hides the currency button; a missing group leaves it visible.
            val pages = selectedPage.analyticsLabel?.let { pagesByGroup[it] }
            holder.binding.currency.visibility =
                if (pages?.size == 1) View.GONE else View.VISIBLE

            // Reads the currency visibility set just above, so this step must stay after it.
            holder.binding.setContentMargin(
                if (holder.binding.currency.visibility == View.VISIBLE) {
                    screen.requireContext().resources.getDimensionPixelSize(R.dimen.marginXXXXLarge)
                } else {
                    screen.requireContext().resources.getDimensionPixelSize(R.dimen.marginXLarge)
                }
            )
        } else {
            holder.binding.amountVisibilityButton.visibility =
                if (selectedPage.footerText != null) View.VISIBLE else View.GONE
            holder.binding.currency.visibility = View.GONE
            // Only forces hiding; when hideAmounts is false, the value left by the payload bind
            // stays.
            if (hideAmounts) {
                holder.amountVisible.set(false)
            }
        }
        holder.binding.viewPage = selectedPage
        holder.binding.holder = holder
        // AEScreen is an import alias of AEScreenFragment, so this cast always holds.
        holder.binding.cardView.setCardBackgroundColor((screen as AEScreenFragment).resolveColor(selectedPage.backgroundColor))
        selectedPage.overlay?.let {
            holder.binding.overlayBinding.overlay.backgroundTintList =
                ColorStateList.valueOf((screen as AEScreenFragment).resolveColor(it.backgroundColor))
        }
        holder.binding.detailsButton.visibility =
            if (selectedPage.quaternaryAction != null) View.VISIBLE else View.GONE

        if (selectedPage.quaternaryAction != null) {
            holder.binding.detailsButton.setOnClickListener {
                when {
                    // An target starting with "aehtml:" opens an HTML dialog instead of
                    // performing the action.
                    selectedPage.quaternaryAction?.target != null && selectedPage.quaternaryAction!!.target!!.startsWith(
                        "aehtml:"
                    ) -> {
                        (screen as ProductPickerScreen).loadHtmlDialog(
                            selectedPage.quaternaryAction!!.target!!,
                            screen.requireContext().resources.getString(R.string.details_header)
                        )
                    }
                    else -> {
                        // run only guards against null; valueKey and the page id tell the screen
                        // which page issued the action.
                        selectedPage.quaternaryAction?.run {
                            screen.performAction(
                                selectedPage.quaternaryAction!!,
                                valueKey,
                                selectedPage.id
                            )
                        }
                    }
                }
            }
        }

        // The card click scrolls using the page's index in the flat pages list, in grouped mode
        // too; indexOf gives -1 if the page is not in it.
        holder.binding.cardView.setOnClickListener {
            if (pages.size > 1) {
                (screen as ProductPickerScreen).handleScroll(pages.indexOf(selectedPage), true)
            }

            selectedPage.primaryAction?.run {
                screen.performAction(
                    selectedPage.primaryAction!!,
                    valueKey,
                    selectedPage.id
                )
            }
        }

        // One picker entry per page bound to this card, which is a single entry in ungrouped mode.
        val currencyList = mutableListOf<LESelectable>()
        viewPages.forEach {
            // Pages without an analyticsCode are labelled and named as EUR.
            val currencyCode: String = it.analyticsCode ?: "EUR"
            val localeVariant = screen.requireContext().resources.getString(R.string.locale_variant)
            // A non-empty locale_variant string resource overrides the device locale for the
            // currency display name.
            val locale: Locale = if (localeVariant.isNotEmpty()) Locale(localeVariant) else Locale.getDefault()
            // Currency.getInstance throws IllegalArgumentException for codes it does not know,
            // which falls back to a fixed label.
            val currencyName: String = try {
                val currency: Currency = Currency.getInstance(currencyCode)
                currency.getDisplayName(locale)
            } catch (e: IllegalArgumentException) {
                "Invalid Currency Code"
            }

            // A code of USD gives ic_flag_usd. getIdentifier returns 0 when no such drawable
            // exists, so a null code or a missing flag uses the placeholder.
            var flagResPath = "ic_flag_${
                it.analyticsCode?.lowercase(Locale.ROOT)
            }"
            flagResPath = if (it.analyticsCode != null && screen.requireContext().resources?.getIdentifier(
                    flagResPath,
                    "drawable",
                    screen.requireContext().packageName
                ) != 0
            ) {
                flagResPath
            } else {
                "ic_flag_placeholder"
            }
            // The label is StyledString markup; the two-line form adds the display name when
            // show_currency_name_in_picker is true.
            var currencyLabel: String =
                if (screen.requireContext().resources.getBoolean(R.bool.show_currency_name_in_picker)) {
                    "<f style=\"s\" size=\"14\" color=\"k1\">${currencyCode}</f>\n<f style=\"r\" size=\"12\" color=\"k2\">$currencyName</f>"
                } else {
                    "<f style=\"s\" size=\"14\" color=\"k1\">${currencyCode}</f>"
                }
            currencyList.add(
                LESelectable().apply {
                    listLabel = StyledString(currencyLabel)
                    selectedLabel = StyledString(currencyLabel)
                    // Choosing the entry sets valueKey to this page's id, which lets the screen
                    // switch the group's shown page.
                    action = ActionSetValues().apply {
                        data = mutableListOf(
                            KeyValuePair(valueKey, it.id)
                        )
                    }
                    leadingIcon = ImageRes().apply {
                        name = flagResPath
                    }
                    // Every entry starts unselected, including the one for the page currently
                    // shown.
                    selected = false
                }
            )
        }

        val currencyPagination = LEPagination().apply {
            elements = currencyList
        }
        // The currency listener reads holder.pickerDialog at click time, so it opens this dialog
        // even though it was set earlier.
        holder.pickerDialog = ActionListSelectorDialogEx().apply {
            dialogTitle =
                screen.requireContext().resources.getString(R.string.accounts__title_currency_picker)
            pagination = currencyPagination
        }
    }

    /**
     * Sets amount visibility from the payload, then rebinds the whole item through onBindViewHolder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val holder = (holder as ProductPageViewHolder)
        // The first payload is read as a hide flag, with none or null meaning false; a non-Boolean
        // first payload throws ClassCastException.
        val hide = payloads.getOrNull(0) as Boolean? ?: false
        val page = if (hasGroupedPages()) {
            // Picks the same page that the full bind will show.
            pagesByGroup.values.toList()[position].let { group ->
                group.firstOrNull { it.id == selectedPageId } ?: group.first()
            }
        } else {
            pages[position]
        }
        val show = holder.amountVisible
        // Amounts end up visible only when the page has showCloseButton and hide is false; the
        // full bind may still force them off through hideAmounts.
        if (hide && page.showCloseButton) {
            show.set(false)
        } else {
            show.set(page.showCloseButton)
        }
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself.
        val binding = DataBindingUtil.inflate<ProductPageBinding>(
            LayoutInflater.from(screen.requireContext()),
            R.layout.view_product_page,
            parent, false
        )
        return ProductPageViewHolder(this, binding)
    }

    /**
     * Remembers the id and passes the index of the group that contains it, and of the group that held the
     * previous one, to notifyItemChanged.
     */
    fun selectPage(id: String?) {
        val previousIndex = selectedIndex
        selectedPageId = id
        // A null or unknown id leaves groupKey null, and indexOf(null) then yields -1.
        val groupKey = pagesByGroup.entries
            .find { (_, productViewPages) ->
                productViewPages.any { it.id == id }
            }
            ?.key
        selectedIndex = pagesByGroup.keys.indexOf(groupKey)
        // Redraws the previously selected card only when the selection moved to another group.
        if (previousIndex != -1 && previousIndex != selectedIndex) notifyItemChanged(previousIndex)
        notifyItemChanged(selectedIndex)
    }

    /**
     * A single unlabelled page switches the adapter to one card per page; an empty list is
     * ungrouped too.
     */
    fun hasGroupedPages() =
        pages.isNotEmpty() && pages.all { it.analyticsLabel != null }

}
