/*
 * Lays out one row of the token list inside a ConstraintLayout scope that the caller supplies, so
 * the caller owns the parent box the three children are constrained to. The logo is pinned to the
 * parent's start and centred vertically. The name and the code both start at the logo's end with
 * 16dp of padding. The name sits at the parent's top and the code hangs from the name's bottom, so
 * moving the name also moves the code.
 */
package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zendetra.authy.domain.token.use_case.TotpState
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo
import com.zendetra.common.utils.spaceOtp

/**
 * One account row: logo ringed by the timer at the start, name above the current code.
 */
@Composable
internal fun ConstraintLayoutScope.TokenItemConstraints(
    tokenLogo: TokenTileLogo,
    totpState: TotpState,
    token: TokenTileItem.OtpTokenTileItem,
) {
    val (logo, name, code) = createRefs()
    TokenListItemLogo(
        tokenLogo = tokenLogo.imageTile,
        modifier = Modifier.constrainAs(logo) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        },
        tokenTimer = totpState.circularAngle,
        timerColor = tokenLogo.color
    )
    TokenName(
        modifier = Modifier
            .constrainAs(name) {
                start.linkTo(logo.end)
                top.linkTo(parent.top)
            }
            .padding(start = 16.dp),
        tokenName = token.name,
        tokenUsername = token.username
    )
    // The digits pass through spaceOtp before display, so any grouping of the code comes from that
    // helper and not from TotpState.
    Text(
        text = totpState.otp.spaceOtp(),
        style = MaterialTheme.typography.h5,
        modifier = Modifier
            .constrainAs(code) {
                start.linkTo(logo.end)
                top.linkTo(name.bottom)
            }
            .padding(start = 16.dp)
    )
}
