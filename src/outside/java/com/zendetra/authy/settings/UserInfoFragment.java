/*
 * Shows the user's email, phone and protection PIN state on the account tab, and opens the
 * change-phone or change-email screen from its two buttons. On each resume it reads UserInfo from
 * its own UserInfoStorage and registers as that storage's change listener. Data saved to that
 * storage while the fragment is resumed therefore redraws the fields through onDataChanged. The
 * listener is removed again in onPause.
 */
package com.zendetra.authy.settings;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zendetra.authy.R;
import com.zendetra.authy.models.LockManager;
import com.zendetra.authy.models.UserInfo;
import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.util.FontHelper;

public class UserInfoFragment extends Fragment implements JsonSerializerStorage.OnDataChangedListener, View.OnClickListener{
    private TextView state;
    private TextView txtPhoneNumber;
    private TextView txtEmailAddress;
    private Button buttonChangePhone;
    private Button buttonChangeEmail;
    /**
     * Created in onCreateView, so onResume and onPause rely on the view having been created first.
     */
    private UserInfoStorage storage;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        storage = new UserInfoStorage(getActivity());
        storage.setOnDataChangedListener(this);
        View layout = inflater.inflate(R.layout.fragment_user_info, container, false);
        
        state = (TextView) layout.findViewById(R.id.protectionPinState);
        txtPhoneNumber =  (TextView) layout.findViewById(R.id.phoneField);
        txtEmailAddress =  (TextView) layout.findViewById(R.id.emailField);
        buttonChangePhone = (Button) layout.findViewById(R.id.changePhoneButton);
        buttonChangePhone.setOnClickListener(this);
        buttonChangeEmail = (Button) layout.findViewById(R.id.changeEmailButton);
        buttonChangeEmail.setOnClickListener(this);

        setupUI(layout);
        return layout;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Registered again on each resume because onPause removes it; without this, updates would
        // stop after the first pause.
        storage.setOnDataChangedListener(this);
        
        // The PIN state reads on only when an activity is attached and LockManager reports a
        // configured lock; in every other case it reads off.
        if(getActivity() != null && LockManager.getInstance(getActivity()).isConfigured()) {
            state.setText(R.string.on);
        } else {
            state.setText(R.string.off);
        }
        
        // Redraws from the stored copy, so values saved while the fragment was paused still
        // appear.
        refreshUi(storage.load());
    }

    @Override
    public void onPause() {
        super.onPause();
        storage.removeDataChangedListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.changePhoneButton) {
            Intent intent = new Intent(getActivity(), ChangePhoneActivity.class);
            startActivity(intent);
        } else if(id == R.id.changeEmailButton) {
            Intent intent = new Intent(getActivity(), ChangeEmailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public <T> void onDataChanged(T changedData, JsonSerializerStorage<T> storageSource) {
        // Notifications from any other storage are ignored, and the UserInfo cast is only reached
        // for this fragment's own storage.
        if(storageSource.equals(storage)){
            refreshUi((UserInfo)changedData);
        }
    }
    
    public void refreshUi(UserInfo userInfo) {
        txtEmailAddress.setText(userInfo.getEmail());
        // Country code and number are joined so that, for example, country code 44 and phone 7700
        // display as "(44) 7700".
        txtPhoneNumber.setText("(" + userInfo.getCountryCode() + ") " + userInfo.getPhone());
    }
    
    private void setupUI(View layout){
        FragmentActivity parent = getActivity();
        // Fonts are applied only when an activity is attached, because the AssetManager comes from
        // it; without one, the views keep their default typeface.
        if(parent != null){
            AssetManager manager =parent.getAssets();
            setMonserrat(R.id.changePhoneButton,manager,layout);
            setMonserrat(R.id.changeEmailButton,manager,layout);
            setMonserrat(R.id.phoneField,manager,layout);
            setMonserrat(R.id.emailField,manager,layout);
            setMonserrat(R.id.protectionPin,manager,layout);
            setMonserrat(R.id.protectionPinState,manager,layout);
            setMonserrat(R.id.textView4,manager,layout);
        }
    }
    
    private void setMonserrat(int viewId,AssetManager manager,View layout){
        FontHelper.setFont(FontHelper.Font.MONTSERRAT,0,layout.findViewById(viewId),manager);
    }
}
