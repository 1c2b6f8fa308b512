package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi
