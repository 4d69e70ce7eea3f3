package hr.telleza.android.virtualbranch.ws.virtualbranch.response

/** Where a chat file can be downloaded: its disposition and its download key. */
class DownloadData {
    var param: String? = null
    var id: String? = null
}
