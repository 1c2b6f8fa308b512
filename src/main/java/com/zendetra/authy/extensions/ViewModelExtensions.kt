/*
 * Gives any ViewModel a StateMachine.ThreadUtil bound to its viewModelScope, newly created on each
 * access.
 */
package com.zendetra.authy.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine

val ViewModel.stateMachineThreader : StateMachine.ThreadUtil
  get () = StateMachine.ThreadUtil(viewModelScope)
