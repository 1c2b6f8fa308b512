/*
 * Renders a static preview of a token home screen inside AuthyComposableHomeTheme, with fixed
 * header colors passed down as parameters. DummyScreen holds the only state, the selected tab
 * index, which a two-tab TabRow in the header sets. Each change recomposes the screen: on tab 0
 * the header also shows GridHUD and the body shows TokensGrid, while on tab 1 the header holds
 * only its icon row and the body shows TokenList. GridHUD draws hard-coded text, and both body
 * composables are empty Surfaces.
 */
package com.zendetra.authy_theme.reference

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Sort
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.zendetra.authy_theme.AuthyComposableHomeTheme

@Composable
fun ThemePreview() {
    // Fixed ARGB colors used as the header background and as the tint and text color on top of it.
    var apiColorBg = Color(0xFF0052FF)
    var apiColorOnBg = Color(0xFFFFFFFF)

    AuthyComposableHomeTheme {
        DummyScreen(apiColorBg, apiColorOnBg)
    }
}

@Composable
fun DummyScreen(apiColorBg: Color, apiColorOnBg: Color) {
    val tabItems = 0..1
    var activeTabIndex by remember { mutableStateOf(0) }

    // The header, the divider strip and the body are stacked vertically in this order.
    Column (horizontalAlignment = Alignment.CenterHorizontally) {
        Box (modifier = Modifier
            .fillMaxWidth()
            .background(apiColorBg)) {
            Column (horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(24.dp)) {
                Row (verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                    Icon(Icons.Filled.Search, contentDescription = "search button", tint = apiColorOnBg)
                    // This icon is transparent, so it fills an icon-sized slot but draws nothing.
                    // SpaceBetween still spaces the row as five children.
                    Icon(Icons.Filled.Search, contentDescription = "search button", tint = Color.Transparent)

                    // The 105.dp width is split between the two tabs, about 52.5.dp each. The
                    // indicator Box is moved to the selected tab's bounds by tabIndicatorOffset
                    // and fills the 32.dp height. zIndex(-1f) draws it behind the tabs, so it acts
                    // as a filled background for the selected tab rather than an underline.
                    TabRow(
                        selectedTabIndex = activeTabIndex,
                        backgroundColor = Color.Transparent,
                        indicator = { tabPositions ->
                            Box(
                                Modifier
                                    .tabIndicatorOffset(tabPositions[activeTabIndex])
                                    .fillMaxSize()
                                    .background(apiColorOnBg)
                                    .zIndex(-1f)
                            )
                        },
                        modifier = Modifier
                            .width(105.dp)
                            .height(32.dp)
                    ) {
                        // Over 0..1 the range values equal the indices, so only the index is used.
                        // The returned list is discarded; the call just emits one Tab per index.
                        tabItems.mapIndexed { currentTabIndex, _ ->
                            val onPress : () -> Unit = remember(currentTabIndex) {
                                {
                                    // Writing the state recomposes DummyScreen, which switches
                                    // both the header HUD and the body.
                                    activeTabIndex = currentTabIndex
                                }
                            }
                            Tab(
                                selected = activeTabIndex == currentTabIndex,
                                onClick = onPress,
                            ) {

                            }
                        }
                    }

                    Icon(Icons.Filled.Sort, contentDescription = "sort button", tint = Color.White)
                    Icon(Icons.Filled.Menu, contentDescription = "menu button", tint = Color.White)
                }

                // Uses the same condition as the body switch below, so the HUD and TokensGrid
                // always appear together.
                if(activeTabIndex == 0) {
                    // Tokens grid
                    GridHUD(apiColorOnBg)
                }
            }
        }

        // An 8.dp strip in the theme's primary color between the header and the body.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.colors.primary))

        if(activeTabIndex == 0) {
            TokensGrid()
        }else {
            TokenList()
        }
    }
}

@Composable
fun GridHUD(apiColorOnBg: Color) {
    Text(
        text = "coinbase",
        color = apiColorOnBg,
        modifier = Modifier.padding(top = 24.dp, bottom = 12.dp),
        style = MaterialTheme.typography.h2
    )
    // Two spans in one Text, styled with h5 and h6. The color argument tints the whole string.
    Text(
        buildAnnotatedString {
            withStyle(style = MaterialTheme.typography.h5.toSpanStyle()) {
                append("Coinbase ")
            }
            withStyle(style = MaterialTheme.typography.h6.toSpanStyle()) {
                append("(jdoe@example.com)")
            }
        },
        color = apiColorOnBg,
    )

    Text(
        text = "122 091",
        modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
        color = apiColorOnBg,
        style = MaterialTheme.typography.h1
    )

    // The three appends join into one line, all styled with body2.
    Text(
        buildAnnotatedString {
            withStyle(style = MaterialTheme.typography.body2.toSpanStyle()) {
                append("Your token expires in ")
            }
            withStyle(style = MaterialTheme.typography.body2.toSpanStyle()) {
                append("01 ")
            }
            withStyle(style = MaterialTheme.typography.body2.toSpanStyle()) {
                append("sec")
            }
        },
        color = apiColorOnBg,
    )
}

@Composable
fun TokensGrid() {
    Surface(modifier = Modifier.fillMaxHeight()) {
    }
}

@Composable
fun TokenList() {
    // Padding comes before verticalScroll, so it sits outside the scrolling area.
    Surface (modifier = Modifier
        .padding(16.dp)
        .verticalScroll(rememberScrollState())) {
    }
}
