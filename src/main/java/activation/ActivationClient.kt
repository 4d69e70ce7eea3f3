package activation

import remoting.ServiceClient

/** Client of the backend's activation service (`CoreUiApplication.getClient(ActivationClient::class, method)`). */
interface ActivationClient : ServiceClient
