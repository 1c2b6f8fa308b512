package com.zendetra.authy.presentation.user.verification.verification_process.mvi
