package com.zendetra.authy.domain.device.use_case
