package com.zendetra.authy.base_mvi.presentation.mvi

import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn

/**
 * State machine which takes responsibility for processing [ViewAction]'s and produce the next
 * [ViewState] by handling [ViewResult]'s.
 *
 * It exposes only one public function [processViewAction] and one public field [viewState] which can
 * be consumed by the view that is responsible for the rendering of the screen (or similar behaviour).
 *
 * Basically it is a transformer of [ViewAction]'s <-> [ViewState]
 *
 * @param actionProcessor Used as a processor, which will take the responsibility of processing a [ViewAction]
 * and turn it to a [ViewResult]
 *
 * @param reducer Reduces [ViewResult]'s to the next [ViewState]
 *
 * @param initialAction [ViewAction] which will always be sent first during the first subscription
 *
 * @param threadUtil Threading util schedulers used in different parts of the state machine
 */
abstract class StateMachine<A : ViewAction, S : ViewState, R : ViewResult>(
    private val actionProcessor: ActionProcessor<in A, out R>,
    private val reducer: ViewStateReducer<S, in R>,
    initialAction: A? = null,
    initialState: S,
    threadUtil: ThreadUtil,
) {

    /**
     * Channel for processing actions
     */
    private val actions = Channel<A>(capacity = Channel.UNLIMITED).also { actionChannel ->
        initialAction?.let { action ->
            actionChannel.trySend(action)
        }
    }

    /**
     * Maps incoming actions to results and reduces them into the current state
     */
    val viewState: StateFlow<S> = actions.receiveAsFlow()
        .flatMapMerge { action ->
            actionProcessor.actionToResult(action)
        }.scan(initialState) { previousState, result ->
            reducer.reduce(
                previousState,
                result
            )
        }.stateIn(threadUtil.mainScope, SharingStarted.Lazily, initialState)

    /**
     * Processes passed [ViewAction] by producing new [ViewResult]'s
     */
    fun processViewAction(viewAction: A) {
        // trySend never suspends. The channel buffers all pending actions until viewState
        // starts collecting on its first subscriber, so every action is processed in order.
        actions.trySend(viewAction)
    }

    /**
     * viewState is shared in this scope and stays active until the scope is cancelled.
     */
    class ThreadUtil(
        val mainScope: CoroutineScope,
    )
}
