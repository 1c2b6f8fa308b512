/*
 * Collects a new password and its confirmation and validates the pair with PasswordValidator. If
 * the pair passes, it stores the password through HitKeyProvider and tells the Listener.
 * postInflate must run before the save button is used, because it performs the injection that
 * supplies keyProvider and creates the validator that onSave relies on. The save click is wired by
 * CreatePasswordViewHolder_ViewBinding.
 */
package com.zendetra.authy.ui.viewholders.hit;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.hit.HitKeyProvider;
import com.zendetra.authy.models.passwords.PasswordValidator;
import com.zendetra.authy.ui.viewholders.ViewHolder;

import java.util.List;

import javax.inject.Inject;

public class CreatePasswordViewHolder extends ViewHolder {
    public static final int LAYOUT = R.layout.view_create_master_password;

    @BindView(R.id.txtPassword) EditText txtPassword;
    @BindView(R.id.txtPasswordConfirmation) EditText txtConfirmation;
    @Inject HitKeyProvider keyProvider;

    private Listener listener;
    /**
     * Created in postInflate and null until then.
     */
    private PasswordValidator passwordValidator;

    public CreatePasswordViewHolder(Context context) {
        super(context);
    }

    public View inflate(Context context) {
        return inflate(LAYOUT);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void postInflate() {
        super.postInflate();
        Authy.inject(context, this);
        passwordValidator = new PasswordValidator();
    }

    @OnClick(R.id.btnSave)
    public void onSave() {
        String password = txtPassword.getText().toString().trim();
        String confirmation = txtConfirmation.getText().toString().trim();

        // The result is a list of string resource ids describing problems with the pair; an empty
        // list means the pair is accepted and the password is stored.
        List<Integer> errors = passwordValidator.validate(password, confirmation);
        if (errors.size() > 0) {
            // Only the first problem is shown, on the password field; if two ids are returned, the
            // second is never displayed.
            String message = context.getString(errors.get(0));
            txtPassword.setError(message);
        } else {
            keyProvider.setPassword(password);
            if (listener != null) {
                listener.onPasswordEntered();
            }
        }
    }

    public interface Listener {
        void onPasswordEntered();
    }
}
