package md

/** Supplies the processor of pending operations. */
interface OperationProvider {
    fun processor(): Processor

    fun interface Processor {
        fun process(operation: PendingOperation): PendingOperation
    }
}
