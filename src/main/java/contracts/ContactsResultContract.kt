package contracts

import androidx.activity.result.contract.ActivityResultContracts

/** The contact selector's request for the contacts permission: granted or not. */
typealias ContactsResultContract = ActivityResultContracts.RequestPermission
