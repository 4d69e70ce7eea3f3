package authentication

import remoting.ServiceClient

/** Client of the backend's authentication service (`CoreUiApplication.getClient(AuthenticationClient::class, method)`). */
interface AuthenticationClient : ServiceClient
