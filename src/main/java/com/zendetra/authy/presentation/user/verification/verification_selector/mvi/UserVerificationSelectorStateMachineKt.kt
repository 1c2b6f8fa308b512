package com.zendetra.authy.presentation.user.verification.verification_selector.mvi
