/*
 * Analytics event that records which token list layout was chosen. Its one field is serialized
 * under the key ui, and the event is tracked as choose_token_ui.
 */
package com.zendetra.authy.models.analytics;

import com.zendetra.authy.ui.viewholders.tokens.TokensViewHolder;
import com.google.gson.annotations.SerializedName;

public class ChooseTokenUI extends Event {

    @SerializedName("ui")
    private final TokensViewHolder.Type uiType;

    public ChooseTokenUI(TokensViewHolder.Type uiType) {
        this.uiType = uiType;
    }

    public TokensViewHolder.Type getUiType() {
        return uiType;
    }

    @Override
    public String getName() {
        return "choose_token_ui";
    }
}
