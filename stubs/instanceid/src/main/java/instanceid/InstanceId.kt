// Stand-in for the push instance-ID service (Play services' instance-ID service and the messaging cloud behind it),
// which is not on this host. It hands Firebase messaging the app's push token through the library's own plug-in
// point for an instance-ID provider (FirebaseInstanceIdInternal, a Firebase component that the manifest registers):
// a random token made on first use and kept in the app's preferences until it is deleted, as the service keeps an
// app instance's token; the listeners the library adds are told of each new token.
package instanceid

import android.content.Context
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class InstanceId(context: Context) : FirebaseInstanceIdInternal {

    private val preferences = context.getSharedPreferences("instanceid", Context.MODE_PRIVATE)
    private val listeners = CopyOnWriteArrayList<FirebaseInstanceIdInternal.NewTokenListener>()

    @Synchronized
    override fun getId(): String =
        preferences.getString("id", null) ?: UUID.randomUUID().toString().also { preferences.edit().putString("id", it).apply() }

    @Synchronized
    override fun getToken(): String = preferences.getString("token", null) ?: newToken()

    override fun getTokenTask(): Task<String> = Tasks.forResult(token)

    @Synchronized
    override fun deleteToken(senderId: String, scope: String) = preferences.edit().remove("token").apply()

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        listeners += listener
    }

    private fun newToken(): String {
        val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val token = id + ":" + Base64.encodeToString(secret, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        preferences.edit().putString("token", token).apply()
        listeners.forEach { it.onNewToken(token) }
        return token
    }

    /** Registers the stand-in as the app's instance-ID provider (manifest: ComponentDiscoveryService). */
    class Registrar : ComponentRegistrar {
        override fun getComponents(): List<Component<*>> = listOf(
            Component.builder(FirebaseInstanceIdInternal::class.java)
                .add(Dependency.required(Context::class.java))
                .factory { InstanceId(it.get(Context::class.java)) }
                .build()
        )
    }
}
