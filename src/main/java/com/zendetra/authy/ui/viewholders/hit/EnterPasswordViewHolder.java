/*
 * Shows a single password field and, when its button is pressed, checks the trimmed entry against
 * hitKeyProvider.isPasswordValid. A match notifies the Listener through onPasswordCorrect. A
 * mismatch puts an error message on the field and leaves it for another try. The click handler is
 * attached by EnterPasswordViewHolder_ViewBinding, and hitKeyProvider must be injected before the
 * first click.
 */
package com.zendetra.authy.ui.viewholders.hit;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendetra.authy.R;
import com.zendetra.authy.models.hit.HitKeyProvider;
import com.zendetra.authy.ui.viewholders.ViewHolder;

import javax.inject.Inject;

public class EnterPasswordViewHolder extends ViewHolder {
    public static final int LAYOUT = R.layout.view_enter_password;

    @BindView(R.id.txtPassword) EditText txtPassword;

    @Inject HitKeyProvider hitKeyProvider;

    private Listener listener;

    public EnterPasswordViewHolder(Context context) {
        super(context);
    }

    public View inflate(Context context) {
        return super.inflate(context, LAYOUT);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void postInflate() {
        super.postInflate();
    }

    @OnClick(R.id.btnEnterPassword)
    public void onPasswordEntered(View view) {
        // Blocks further clicks on the button while the entry is being checked.
        view.setClickable(false);
        // Surrounding whitespace is dropped, so "  abc " is checked as "abc".
        String password = txtPassword.getText().toString().trim();
        if (hitKeyProvider.isPasswordValid(password)) {
            if (listener != null) {
                view.setClickable(true);
                listener.onPasswordCorrect();
            }
        } else {
            // Let the user retry after a wrong password
            view.setClickable(true);
            String errorMessage = context.getString(R.string.validation_password___error_incorrect_password);
            txtPassword.setError(errorMessage);
        }
    }

    public interface Listener {
        void onPasswordCorrect();
    }
}
