package remoting

/** A backend service client, as handed out by `CoreUiApplication.getClient`. */
interface ServiceClient
