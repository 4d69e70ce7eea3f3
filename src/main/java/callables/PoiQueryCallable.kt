package callables

import java.util.concurrent.Callable
import poi.ServiceDao

/** The services statement Room runs for InsertServicesTask: clears the stored services. [id] is the merged case (5). */
class PoiQueryCallable(private val dao: ServiceDao, private val id: Int) : Callable<Unit> {
    override fun call() = dao.deleteAll()
}
