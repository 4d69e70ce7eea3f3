package tasks

import java.util.concurrent.Executor

/** A task waiting for its turn: what runs, and the executor it runs on. */
class QueuedTask(val executor: Executor, val runnable: Runnable)
