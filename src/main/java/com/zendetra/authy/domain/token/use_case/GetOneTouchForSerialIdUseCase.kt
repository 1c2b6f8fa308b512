/*
 * Wraps the adapter's OneTouch account for a serial id in a one-value flow. The injected
 * constructor fixes the dispatcher to IO, while the primary one accepts any dispatcher.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.one_touch.repository.OneTouchCollectionAdapter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class GetOneTouchForSerialIdUseCase(
  private val oneTouchCollectionAdapter: OneTouchCollectionAdapter,
  private val dispatcher: CoroutineDispatcher,
) {

  @Inject
  constructor(oneTouchCollectionAdapter: OneTouchCollectionAdapter) : this(
    oneTouchCollectionAdapter = oneTouchCollectionAdapter,
    dispatcher = Dispatchers.IO,
  )

  /**
   * The adapter lookup runs as soon as invoke is called; flowOn only moves the emission onto the
   * dispatcher.
   */
  operator fun invoke(serialId: Long) = flowOf(
    oneTouchCollectionAdapter.getOneTouchAccount(serialId)
  ).flowOn(dispatcher)
}
