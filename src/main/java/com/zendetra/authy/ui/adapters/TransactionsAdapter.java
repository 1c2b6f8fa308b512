/*
 * Shows approval requests as rows with relative creation time, HTML-rendered message, an account
 * image and an optional expiry line. The constructor injects otBridge. DataAdapter asks
 * getViewHolder for one holder per inflated row and calls update for each item shown. update fills
 * the texts and image, then configureExpireTextView decides whether the expiry line appears.
 * setTextForExpireTimestamp picks its wording and color.
 */
package com.zendetra.authy.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.ui.common.TransactionImageView;
import com.zendetra.authy.util.TimeUnitUtils;
import com.zendetra.authy.util.TimeUtils;
import com.zendetra.onetouch.models.ApprovalRequest;

import java.util.Date;

import javax.inject.Inject;

public class TransactionsAdapter extends DataAdapter<ApprovalRequestWrapper> {

    @Inject
    OTBridge otBridge;

    public TransactionsAdapter(Context context) {
        super(context, R.layout.row_transaction);
        // The dependency component is looked up from the given context, and injection runs before
        // the constructor returns, so otBridge is set from the start.
        Authy.getDiComponent(context).inject(this);
    }

    @Override
    public AdapterViewHolder<ApprovalRequestWrapper> getViewHolder(ApprovalRequestWrapper approvalRequestWrapper, int position, View convertView) {
        // The holder keeps the adapter's context for string lookups and time formatting.
        // ButterKnife.bind then fills its four view fields from the row.
        TransactionViewHolder viewHolder = new TransactionViewHolder(getContext());
        ButterKnife.bind(viewHolder, convertView);
        return viewHolder;
    }

    class TransactionViewHolder implements AdapterViewHolder<ApprovalRequestWrapper> {

        @BindView(R.id.txtExpired)
        TextView txtExpired;

        @BindView(R.id.imgAccount)
        TransactionImageView imgAccount;

        @BindView(R.id.txtCreationDate)
        TextView txtTimeAgo;

        @BindView(R.id.txtMessage)
        TextView txtMessage;

        private Context context;

        TransactionViewHolder(Context context) {
            this.context = context;
        }

        @Override
        public void update(ApprovalRequestWrapper wrapper, int position) {
            ApprovalRequest approvalRequest = wrapper.getApprovalRequest();

            String timeAgo = TimeUnitUtils.betweenNowAndDate(context, approvalRequest.getCreationDate());

            String message = approvalRequest.getMessage();
            // A null message falls back to fixed text, so Html.fromHtml always receives a string.
            if (message == null) message = "no message";
            // The message is parsed as HTML, so its tags render as formatting instead of showing
            // as text.
            Spanned messageHtml = Html.fromHtml(message);

            txtTimeAgo.setText(timeAgo);
            txtMessage.setText(messageHtml);
            configureExpireTextView(wrapper);

            // When the wrapper has a token, that token's menu image is shown. Otherwise the image
            // view is given the request's own images.
            Token token = wrapper.getToken();
            if (token != null) {
                Bitmap image = token.getAssetData().getMenuImage(context);
                imgAccount.setImageBitmap(image);
            } else {
                imgAccount.setImage(approvalRequest.getImages());
            }
        }

        public void configureExpireTextView(ApprovalRequestWrapper wrapper) {
            ApprovalRequest approvalRequest = wrapper.getApprovalRequest();
            // The expiry line appears only for pending or expired requests whose expiration
            // timestamp is non-zero. A zero timestamp, or any other status, hides it.
            if ((approvalRequest.isPending() || approvalRequest.isExpired())
                && approvalRequest.getExpirationTimestamp() != 0) {
                setTextForExpireTimestamp(approvalRequest.getExpirationTimestamp());
                txtExpired.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a recycled row that showed an expiry does not
                // keep its space.
                txtExpired.setVisibility(View.GONE);
            }
        }

        public void setTextForExpireTimestamp(long timestamp) {
            // The timestamp is used twice. It becomes a Date for the relative text, and
            // differenceWithMovingFactorToDate turns it into a difference whose sign picks past or
            // future wording.
            Date dateExpirationDate = TimeUtils.getDateFromTimestamp(timestamp);
            String timeExpirationDate = TimeUnitUtils.betweenNowAndDate(context, dateExpirationDate);
            long difference = TimeUtils.differenceWithMovingFactorToDate(timestamp);

            // A positive difference means expired, and 86400 (60*60*24) splits the wording. For
            // example, 100000 gives the long-date "expired on" text and 5000 gives the relative
            // "expired ago" text. Zero or negative gives "expires in".
            if (difference > 0) {
                //Show "expired on Dec 12"
                if (difference >= (60 * 60 * 24)) {
                    // The long date is the timestamp formatted with the pattern held in the
                    // long_format_date string.
                    String longFormatDate = TimeUtils.getCurrentDateStringFormattedWithMovingFactor(timestamp, context.getString(R.string.long_format_date));
                    txtExpired.setText(context.getString(R.string.onetouch_expired_on, longFormatDate));
                } else {
                    txtExpired.setText(context.getString(R.string.onetouch_expired_ago, timeExpirationDate));
                }
                // Past expiries use the negative_onetouch color and upcoming ones
                // grayish_text_view. Each branch sets a color, so a recycled row never keeps the
                // other's color.
                txtExpired.setTextColor(context.getResources().getColor(R.color.negative_onetouch));
            } else {
                //show "expires in 5h, 31 m, 1sec"
                txtExpired.setText(context.getString(R.string.onetouch_expires_in, timeExpirationDate));
                txtExpired.setTextColor(context.getResources().getColor(R.color.grayish_text_view));
            }
        }
    }

}
