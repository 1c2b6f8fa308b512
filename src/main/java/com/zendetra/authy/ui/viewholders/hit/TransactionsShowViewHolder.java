/*
 * Displays one approval request: a list of its details plus a formatted creation date, an account
 * image, an HTML message, an expiration notice, and approve and deny buttons. The constructor
 * builds the info adapter and reads the date format. postInflate wires the adapter and the empty
 * view, so inflate must run before update. update fills every part, may mark a pending request as
 * expired in place, and shows the buttons only while the request is pending. A click disables both
 * buttons and forwards to the Listener; reset re-enables them on the next pending update.
 */
package com.zendetra.authy.ui.viewholders.hit;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendetra.authy.R;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.ui.adapters.InfoAdapter;
import com.zendetra.authy.ui.common.TransactionImageView;
import com.zendetra.authy.ui.viewholders.ViewHolder;
import com.zendetra.authy.util.TimeUtils;
import com.zendetra.onetouch.models.ApprovalRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionsShowViewHolder extends ViewHolder {

  public static final int RESOURCE = R.layout.activity_hit_approve;

  @BindView(R.id.listViewTransactionInfo) ListView listViewTransactions;
  @BindView(android.R.id.empty) View emptyView;
  @BindView(R.id.imgAccount) TransactionImageView imgAccount;
  @BindView(R.id.btnApproveTransaction) Button btnApproveTx;
  @BindView(R.id.btnDenyTransaction) Button btnDenyTx;
  @BindView(R.id.txtExpiredMessage) TextView txtExpiredMessage;
  @BindView(R.id.txtTransactionVerify) TextView txtTransactionVerify;
  @BindView(R.id.txtTransactionMessage) TextView txtTransactionMessage;

  /**
   * Read once in the constructor and reused by update and configureExpireMessage for the long date
   * text.
   */
  String longDateFormat;

  private Listener listener;
  private InfoAdapter infoAdapter;

  public TransactionsShowViewHolder(Context context, Listener listener) {
    super(context);
    this.listener = listener;
    infoAdapter = new InfoAdapter(context);

    longDateFormat = context.getString(R.string.long_format_date);
  }

  @Override public void postInflate() {
    super.postInflate();
    listViewTransactions.setAdapter(infoAdapter);
    listViewTransactions.setEmptyView(emptyView);
  }

  public View inflate() {
    return inflate(RESOURCE);
  }

  public void update(ApprovalRequest model, Token token) {
    if (model == null) {
      ((TextView) emptyView).setText(R.string.hit___no_additional_info);
      return;
    }

    Map<String, String> info;
    if (model.getDetails() != null) {
      // The details are copied, so adding the date entry below does not change the model's own
      // map.
      info = new HashMap<>(model.getDetails());
    } else {
      info = new HashMap<>();
    }

    // Converts milliseconds to seconds for TimeUtils; for example, 1700000000123 ms becomes
    // 1700000000 s.
    long timestamp = model.getCreationDate().getTime() / 1000;
    String dateValue = TimeUtils.getDateStringFormattedWithMovingFactor(timestamp, longDateFormat);
    String capitalizedDateValue = dateValue.substring(0, 1).toUpperCase() + dateValue.substring(1);

    // The date is keyed by its localized label, so a detail whose key equals that label is
    // overwritten.
    info.put(context.getResources().getString(R.string.date), capitalizedDateValue);

    infoAdapter.setAll(info.entrySet());
    infoAdapter.notifyDataSetChanged();

    configureImage(model, token);

    String message = model.getMessage();

    if (message == null) {
      // A request with no message shows this fixed English text instead.
      message = "You have a new approval request";
    }

    // The message is parsed as HTML, so its tags render as formatting rather than as literal text.
    Spanned html = Html.fromHtml(message);
    txtTransactionMessage.setText(html);

    // A request that is still pending but whose expiration difference is positive is switched to
    // expired on the model itself, before the expiration message and buttons are drawn.
    if (!model.isExpired() && shouldApprovalRequestBeExpired(model)) {
      model.setStatus(ApprovalRequest.Status.expired);
    }

    configureExpireMessage(model);

    // reset runs first to re-enable buttons that an earlier approve or deny click left disabled.
    if (model.isPending()) {
      reset();
      btnApproveTx.setVisibility(View.VISIBLE);
      btnDenyTx.setVisibility(View.VISIBLE);
      txtTransactionVerify.setVisibility(View.VISIBLE);
    } else {
      btnApproveTx.setVisibility(View.GONE);
      btnDenyTx.setVisibility(View.GONE);
      txtTransactionVerify.setVisibility(View.GONE);
    }
  }

  public void configureImage(ApprovalRequest model, Token token) {
    // When there are no request images, the token's logo is shown, or the default logo if there is
    // no token; otherwise the image list goes to the view.
    List images = model.getImages();
    if (images.size() == 0) {
      if (token != null) {
        Bitmap bitmap = token.getAssetData().getLogoImage(context);
        imgAccount.setImageBitmap(bitmap);
      } else {
        imgAccount.setImageResource(R.drawable.authenticator_logo);
      }
    } else {
      imgAccount.setImage(images);
    }
  }

  /**
   * The expired message shows the date or, if expired within the last day, the hour of expiration.
   * If it is expired there is no Approve/Decline buttons
   *
   * @param model containing transaction details
   */
  public void configureExpireMessage(ApprovalRequest model) {

    long expirationTimestamp           = model.getExpirationTimestamp();
    long differenceWithMovingFactorToDate = TimeUtils.differenceWithMovingFactorToDate(expirationTimestamp);
    boolean isExpired                  = model.isExpired();

    // Both conditions must hold. Otherwise nothing here changes, so a message view made visible by
    // an earlier call stays as it was.
    if (differenceWithMovingFactorToDate > 0 && isExpired) {

      txtExpiredMessage.setVisibility(View.VISIBLE);
      btnApproveTx.setVisibility(View.GONE);
      btnDenyTx.setVisibility(View.GONE);

      String format = context.getString(R.string.long_format_date);
      // The default text names the full expiration date; the check below replaces it with the hour
      // when the difference is small.
      String expiredLongDate = TimeUtils.getCurrentDateStringFormattedWithMovingFactor(expirationTimestamp, longDateFormat);
      String transactionExpiredTodayMessage = context.getString(R.string.onetouch_expired_on, expiredLongDate);

      // Example: a difference of 3600 gives the "expired at" hour text, while 90000 exceeds 86400
      // and keeps the "expired on" date text.
      if(differenceWithMovingFactorToDate <= 86400){ //if difference is at most a day
        String expiredHourFormat = TimeUtils.getCurrentHourStringFormattedWithMovingFactor(expirationTimestamp);
        transactionExpiredTodayMessage = context.getString(R.string.onetouch_expired_at, expiredHourFormat);
      }

      final String knownAuthyDeviceExpiredMessage = transactionExpiredTodayMessage + "\n" + context.getString(R.string.onetouch_expired_no_action);
      // The span ends at the first line's length, so only the expiry line is colored and the
      // appended no-action line keeps the default color.
      int messageTodayLength = transactionExpiredTodayMessage.length();

      Spannable spannable = new SpannableString(knownAuthyDeviceExpiredMessage);
      spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.negative_onetouch)), 0, messageTodayLength,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      txtExpiredMessage.setText(spannable);

    }

  }

  public void reset() {
    // Undoes the disabling done by the click handlers, so the buttons work again for a new pending
    // request.
    btnApproveTx.setEnabled(true);
    btnDenyTx.setEnabled(true);
  }

  @OnClick(R.id.btnApproveTransaction)
  public void onClickApproveTransaction() {
    // Both buttons are disabled before the listener is notified, so a second approve or deny tap
    // is ignored until reset runs.
    btnDenyTx.setEnabled(false);
    btnApproveTx.setEnabled(false);
    listener.onApprove();
  }

  @OnClick(R.id.btnDenyTransaction)
  public void onClickDenyTransaction() {
    btnDenyTx.setEnabled(false);
    btnApproveTx.setEnabled(false);
    listener.onDeny();
  }

  // Checks if an approval request can (and will) be expired.
  private boolean shouldApprovalRequestBeExpired(ApprovalRequest approvalRequest) {
    long timestamp = approvalRequest.getExpirationTimestamp();
    long differenceWithMovingFactorToDate = TimeUtils.differenceWithMovingFactorToDate(timestamp);

    // Only a request that is still pending qualifies, so one that is already approved or denied is
    // never switched to expired.
    return approvalRequest.isPending() && differenceWithMovingFactorToDate > 0;
  }

  /**
   * Implemented by the owner, which receives the approve and deny decisions.
   */
  public interface Listener {

    void onApprove();

    void onDeny();
  }
}
