package app.mainthread

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Main-thread dispatcher that also supports delays.
 */
@OptIn(InternalCoroutinesApi::class)
internal sealed class MainThreadDispatcher : MainCoroutineDispatcher(), Delay
