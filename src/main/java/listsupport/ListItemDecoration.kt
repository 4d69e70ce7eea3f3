package listsupport

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration

/** The divider drawn between the rows of a screen's list. */
class ListItemDecoration(screen: Fragment) : DividerItemDecoration(screen.requireContext(), VERTICAL)
