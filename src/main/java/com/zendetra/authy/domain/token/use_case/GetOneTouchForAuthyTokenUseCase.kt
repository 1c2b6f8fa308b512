/*
 * Looks up a OneTouch account by string id by passing it straight to the collection adapter and
 * returning its result unchanged.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.one_touch.repository.OneTouchCollectionAdapter
import javax.inject.Inject

class GetOneTouchForAuthyTokenUseCase
@Inject constructor(private val oneTouchCollectionAdapter: OneTouchCollectionAdapter) {
  operator fun invoke(id: String) =
    oneTouchCollectionAdapter.getOneTouchAccount(id)
}
