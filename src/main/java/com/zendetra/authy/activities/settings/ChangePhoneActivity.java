/*
 * Lets the signed-in user ask to change their account phone number. The screen shows the stored
 * current number, checks a new country code and number, and sends both with the user id to
 * AccountApi.changePhoneRequest. A successful response leads to a confirmation dialog, whose
 * accept action records analytics and opens ConfirmChangePhoneActivity. A failure with the merge
 * error code leads instead to a merge-request dialog, and any other failure to a network error
 * dialog. The progress indicator is shown before the request and hidden on either outcome.
 */
package com.zendetra.authy.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.UserAccountEvent;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.extensions.ActivityExtensionsKt;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.UserInfo;
import com.zendetra.authy.models.exceptions.ServerErrorException;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.dialogs.ChangePhoneMergeRequestDialog;
import com.zendetra.authy.ui.dialogs.ConfirmChangePhoneDialog;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.ui.progress.ProgressHandlerFactory;
import com.zendetra.authy.ui.textviews.PhoneFormatTextWatcher;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.CellphoneHelper;
import com.zendetra.authy.util.KeyboardHelper;
import com.zendetra.authy.util.UrlOpener;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import javax.inject.Inject;

import kotlin.Unit;

import retrofit2.Callback;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

 /**
  * Compared with ServerErrorException.getErrorCode() in mustMergeAccount; a match switches the
  * failure path from the error dialog to the merge-request dialog.
  */
 public static final String CHANGE_PHONE_MERGE_ACCOUNT_REQUESTED_CODE = "60173";

 @BindView(R.id.currentCountryCode)
 TextView txtCurrentCountryCode;

 @BindView(R.id.currentPhone)
 TextView txtCurrentPhone;

 @BindView(R.id.newCountryCode)
 EditText txtNewCountryCode;

 @BindView(R.id.newPhone)
 EditText txtNewCellphone;

 @BindView(R.id.composeDialog)
 ComposeView composeDialog;

 @Inject
 UserIdProvider userIdStorage;

 @Inject
 AccountApi usersApi;

 @Inject
 FeatureFlagUsecase featureFlagUseCase;

 @Inject
 AnalyticsController analyticsController;

 private NetworkErrorDialog dialogError;
 private ProgressHandler progressHandler;

 private UserInfoStorage userInfoStorage;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  this.setTitle(R.string.change_phone_title);
  // Injection runs before super.onCreate, so the injected API, id provider and analytics fields
  // are set before any listener below can use them.
  Authy.getDiComponent(this).inject(this);
  super.onCreate(savedInstanceState);
  setContentView(R.layout.account_info_change_phone);

  // Must follow setContentView, because binding looks the @BindView views up in the window and the
  // listeners added below use those fields.
  ButterKnife.bind(this);
  ActivityExtensionsKt.supportEdgeToEdge(
   this,
   getColor(R.color.new_primary),
   false
  );

  progressHandler = ProgressHandlerFactory.getDefault(this);
  dialogError = new NetworkErrorDialog(this);
  userInfoStorage = new UserInfoStorage(this);

  // The watcher hands its reformatted text and cursor position back through this listener, which
  // writes them into the same field.
  txtNewCellphone.addTextChangedListener(
   new PhoneFormatTextWatcher(
    new PhoneFormatTextWatcher.EditTextListener() {
     @Override
     public void setText(String s) {
      txtNewCellphone.setText(s);
     }

     @Override
     public void setSelection(int pos) {
      txtNewCellphone.setSelection(pos);
     }
    }
   )
  );

  // A tap on the country code field opens the country list via onClick; Done on the number field
  // submits via onEditorAction.
  txtNewCountryCode.setOnClickListener(this);
  txtNewCellphone.setOnEditorActionListener(this);

  findViewById(R.id.changePhoneButton).setOnClickListener(this::requestChangePhone);
 }

 @Override
 protected void onResume() {
  super.onResume();
  // Reloaded on every resume, not once in onCreate, so the current number shown follows whatever
  // UserInfoStorage holds when the screen returns to the front.
  loadCurrentPhone();
 }

 @Override
 protected void onPause() {
  super.onPause();
  dialogError.dismiss();
 }

 /**
  * v is unused, so onEditorAction can pass null. Each failed check shows a dialog and returns
  * before the progress indicator appears.
  */
 public void requestChangePhone(View v) {
  if (txtNewCountryCode.getText().length() == 0) {
   ActivityHelper.showFailureDialog(
    getString(R.string.dialogs_error),
    getString(R.string.change_phone_msg_please_select_country),
    this
   );
   return;
  }

  // Counts characters as they stand in the field: "1234" is rejected, while "12345" goes on to the
  // request.
  if (txtNewCellphone.getText().length() < 5) {
   ActivityHelper.showFailureDialog(
    getString(R.string.dialogs_error),
    getString(R.string.change_phone_msg_cellphone_invalid),
    this
   );
   return;
  }

  setProgressBarEnabled(true);
  String cellphone = txtNewCellphone.getText().toString();
  String countryCode = txtNewCountryCode.getText().toString();

  // The call is asynchronous; the progress indicator stays on until the callback hides it.
  usersApi.changePhoneRequest(userIdStorage.getId(), cellphone, countryCode).enqueue(getChangePhoneCallback());
 }

 public void onCancelButtonClicked(View v) {
  this.finish();
 }

 protected void showChangePhoneConfirmationDialog() {

  // The fields are read when the server answers, not when the request was sent, so the dialog
  // shows what they hold at that moment.
  String cellphone = txtNewCellphone.getText().toString();

  String formattedPhone = CellphoneHelper.formatPhoneNumber(txtNewCountryCode.getText().toString(), cellphone);

  ConfirmChangePhoneDialog.INSTANCE.showDialog(
   composeDialog,
   formattedPhone,
   () -> {
    // Both lambdas return Unit.INSTANCE because the dialog takes Kotlin function types; accept
    // records its event and then opens the PIN screen.
    analyticsController.sendUserAccountEvent(
     (UserAccountEvent) EventFactory.createEvent(
      EventType.USER_ACCOUNT_CHANGE_CELLPHONE_CONFIRMATION_ACCEPTED
     )
    );
    startConfirmPhoneChangeActivity();
    return Unit.INSTANCE;
   },
   () -> {
    // Deny only records the event; the user stays here with the fields unchanged.
    analyticsController.sendUserAccountEvent(
     (UserAccountEvent) EventFactory.createEvent(EventType.USER_ACCOUNT_CHANGE_CELLPHONE_CONFIRMATION_DENIED)
    );
    return Unit.INSTANCE;
   }
  );
 }

 private void startConfirmPhoneChangeActivity() {
  Intent intent = new Intent(this, ConfirmChangePhoneActivity.class);
  startActivity(intent);
 }

 private void loadCurrentPhone() {
  UserInfo userInfo = userInfoStorage.load();

  String countryCode = userInfo.getCountryCode();
  String phone = userInfo.getPhone();

  txtCurrentCountryCode.setText(countryCode);
  txtCurrentPhone.setText(phone);
 }

 @Override
 public void onClick(View view) {
  // Compares against the view looked up by id, so clicks from any other view using this listener
  // are ignored.
  if (view.equals(findViewById(R.id.newCountryCode))) {
   CellphoneHelper.displayCountryListWithResult(this, view, R.id.newCountryCode);
  }
 }

 @Override
 public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
  // Only Done is handled: it hides the keyboard, sends the request and returns true to consume the
  // action. Any other action returns false and keeps its default handling.
  if (actionId == EditorInfo.IME_ACTION_DONE) {
   KeyboardHelper.hideKeyboard(this);
   requestChangePhone(null);
   return true;
  }

  return false;
 }

 private void setProgressBarEnabled(boolean enabled) {
  progressHandler.setVisibility(enabled);
 }

 private Callback<Void> getChangePhoneCallback() {
  return new DefaultCallback<Void>() {
   @Override
   public void onSuccess(Void data) {
    setProgressBarEnabled(false);
    showChangePhoneConfirmationDialog();
   }

   @Override
   public void onFail(Throwable throwable) {
    setProgressBarEnabled(false);
    if (!mustMergeAccount(throwable)) {
     dialogError.show(throwable);
    } else {
     sendMergeAccountAnalytics();
     showChangePhoneMergeRequestDialog();
    }
   }

   // True only for a ServerErrorException whose error code equals
   // CHANGE_PHONE_MERGE_ACCOUNT_REQUESTED_CODE; another Throwable type or a different code gives
   // false.
   private boolean mustMergeAccount(Throwable throwable) {
    return (
     throwable instanceof ServerErrorException &&
      CHANGE_PHONE_MERGE_ACCOUNT_REQUESTED_CODE.equals(((ServerErrorException) throwable).getErrorCode())
    );
   }
  };
 }

 private void sendMergeAccountAnalytics() {
  analyticsController.sendUserAccountEvent(
   (UserAccountEvent) EventFactory.createEvent(EventType.USER_ACCOUNT_MERGE_REQUEST_INITIATED)
  );
 }

 private void showChangePhoneMergeRequestDialog() {
  String cellphone = txtNewCellphone.getText().toString();

  String formattedPhone = CellphoneHelper.formatPhoneNumber(txtNewCountryCode.getText().toString(), cellphone);

  // The dialog reports a chosen link through the lambda, which opens it with UrlOpener.
  ChangePhoneMergeRequestDialog.INSTANCE.showDialog(
   composeDialog,
   formattedPhone,
   link -> {
    UrlOpener.INSTANCE.openUrl(this, link);
    return Unit.INSTANCE;
   }
  );
 }
}
