/*
 * Drives a card entry form. onCreate binds the fields, installs the formatting watchers and queues
 * a ClientTokenJob, whose TextHolder reply stores the token and builds the BraintreeFragment.
 * Submitting validates the card locally, swaps to the progress view and tokenizes the card. The
 * activity is itself the Braintree nonce and error listener, so a nonce becomes a queued
 * PaymentMethodJob and an error restores the list, as do the card added, request failed and card
 * default events. The camera scan path asks for permission with request code 73, starts the
 * card.io scanner with code 432 and copies the scan result into the three fields.
 */
package com.garrenia.ui.card;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import app.util.MiscUtils;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.jobs.ClientTokenJob;
import app.jobs.PaymentMethodJob;
import app.core.payload.CardDefaultEvent;
import app.core.payload.CardAddedEvent;
import app.payload.PaymentList;
import app.core.payload.CardListEvent;
import app.payload.RequestFailedEvent;
import app.payload.TextHolder;
import app.ui.base.BaseActivity;
import app.card.dialog.CameraPermissionListener;

import com.garrenia.MyApplication;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.Card;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;

import io.card.payment.CardIOActivity;
import io.card.payment.CardType;
import io.card.payment.CreditCard;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Card entry form. It waits for a client token, checks the number with Luhn and rejects American
 * Express, then passes number, expiry and CVV with braintreeClient to Card.tokenize.
 */
public abstract class BaseCreditCardActivity extends BaseActivity implements
        BraintreeErrorListener, PaymentMethodNonceCreatedListener {

    /**
     * Set by the TextHolder handler; onAddCreditCard refuses to submit while it is still null.
     */
    public String clientToken;
    /**
     * Built from the same token; Card.tokenize sends the card through it, and its replies come
     * back through this activity's onPaymentMethodNonceCreated and onError.
     */
    public BraintreeFragment braintreeClient;
    public Unbinder unbinder;
    @BindView(R.id.creditcard)
    public EditText mCreditcard;
    @BindView(R.id.expiry_date)
    public EditText mExpiryDate;
    @BindView(R.id.cvv)
    public EditText mCvv;
    @BindView(R.id.listContainer)
    public View mListContainer;
    @BindView(R.id.progressContainer)
    public LinearLayout mProgressContainer;
    @BindView(R.id.tnc)
    public TextView mTnc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit_card);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scrim_inset_layout), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                // Pad the view by the system window insets and consume them
                view.setPadding(insets.getSystemWindowInsetLeft(),
                        insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(),
                        insets.getSystemWindowInsetBottom());
                return insets.consumeSystemWindowInsets();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both watchers are attached after binding because they read mCreditcard and mExpiryDate
        // directly.
        mCreditcard.addTextChangedListener(cardNumberWatcher);
        mExpiryDate.addTextChangedListener(expiryDateWatcher);


        // The token request starts immediately, and its reply arrives as a TextHolder event.
        MyApplication.enqueueJob(new ClientTokenJob(this));

    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }


    @OnClick(R.id.scanBtn)
    public void onScanClick() {
        // There are three outcomes: with the permission already granted the scanner launches;
        // after an earlier denial a dialog explains the reason and its OK button goes to
        // CameraPermissionListener; otherwise the system prompt opens with request code 73, which
        // onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager
                .PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                    .CAMERA)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        this);
                builder.setMessage(R.string.reason_camera_scan);
                builder.setPositiveButton(getResources().getString(R.string.ok), new
                        CameraPermissionListener(this));
                builder.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        73);
            }
        } else {
            launchCardScanner();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(TextHolder holder) {
        clientToken = holder.text;
        try {
            // newInstance attaches a BraintreeFragment for this token to the activity; an
            // InvalidArgumentException is only printed.
            braintreeClient = BraintreeFragment.newInstance(this, holder.text);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(CardAddedEvent event) {
        // Card added, request failed and card default events all restore the list in the same way.
        setLoading(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(RequestFailedEvent event) {
        setLoading(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(CardDefaultEvent event) {
        setLoading(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(CardListEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(PaymentList paymentList) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 73, the one used in onScanClick, is handled; an empty grantResults
        // array, as after a cancelled prompt, counts as a denial.
        if (requestCode == 73) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCardScanner();
            } else {
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.submit)
    public void onAddCreditCard() {

        String cardNumber = mCreditcard.getText().toString();
        // All whitespace is stripped before the checksum, including the spaces that
        // cardNumberWatcher inserts.
        String number = cardNumber.replaceAll("\\s", "");
        // Luhn checksum, walking the digits from the rightmost one
        int[][] luhnDigits = {{0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {0, 2, 4, 6, 8, 1, 3, 5, 7, 9}};
        StringCharacterIterator iterator = new StringCharacterIterator(number);
        boolean isValid;
        int sum = 0;
        int index = 0;
        // Starting at last() walks the digits right to left; on an empty string last() already
        // returns DONE, so an empty field passes with a sum of 0.
        char ch = iterator.last();
        while (true) {
            if (ch == CharacterIterator.DONE) {
                isValid = sum % 10 == 0;
                break;
            }
            // Any other character, such as a dash, rejects the number at once.
            if (!Character.isDigit(ch)) {
                isValid = false;
                break;
            }
            // Even positions from the right add the digit itself, and odd positions add the
            // doubled digit with its two figures summed, so 7 gives 14 and then 5. For
            // 4242424242424242 each 2 adds 2 and each 4 adds 8, so the sum is 80 and the number
            // passes.
            sum += luhnDigits[index & 1][Character.digit(ch, 10)];
            ch = iterator.previous();
            index++;
        }
        if (isValid) {
            // The raw text, spaces included, is what card.io's CardType classifies.
            if (CardType.fromCardNumber(cardNumber) == CardType.AMEX) {
                Toast.makeText(this, "Sorry we do not accept American Express, please change" +
                        " to either Visa or MasterCard", Toast.LENGTH_LONG).show();
            } else {
                // A null clientToken means the TextHolder reply has not arrived yet, so nothing is
                // sent and the user is asked to try again.
                if (clientToken != null) {
                    // The progress view stays until onError or one of the event handlers calls
                    // setLoading(true, true).
                    setLoading(false, true);
                    // Empty fields are sent as null; "12/25" gives month "12" and year "25".
                    CardBuilder request = new CardBuilder()
                            .cardNumber(mCreditcard.getText().toString())
                            .expirationDate(mExpiryDate.getText().toString())
                            .cvv(mCvv.getText().toString());
                    // The result arrives asynchronously in onPaymentMethodNonceCreated or onError.
                    Card.tokenize(braintreeClient, request);
                } else {
                    Toast.makeText(this, "Initialization incomplete. Please try again", Toast
                            .LENGTH_SHORT).show();
                }

            }
        } else {
            mCreditcard.setError("Invalid Card Number");
            mCreditcard.requestFocus();
        }
        // Runs on every path, including a failed validation.
        MiscUtils.hideKeyboard(mCvv);

    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce nonce) {
        // The nonce is queued with PaymentMethodJob.
        String imageUrl = nonce.getNonce();
        // The progress view stays up here; only a later event handler switches back to the list.
        MyApplication.enqueueJob(new PaymentMethodJob(this, imageUrl));

    }

    @Override
    public void onError(Exception exception) {
        // Only ErrorWithResponse gets a dialog; any other type restores the list at once.
        if (exception instanceof ErrorWithResponse) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String message = exception.getMessage();
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The list comes back only when the user taps OK.
                    setLoading(true, true);
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            setLoading(true, true);
        }
    }

    public void setLoading(boolean showList, boolean updateList) {
        // The two containers and both flags are passed straight through; every caller in this
        // class uses either (true, true) or (false, true).
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, showList,
                updateList);
    }

    /**
     * Reformats the card number into groups of four on each edit, so 12345 becomes 1234 5.
     */
    public final TextWatcher cardNumberWatcher = new TextWatcher() {

        public boolean deletingSpace;
        public StringBuilder builder = new StringBuilder(20);

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // True only when the replaced range is exactly one space, as when a single backspace
            // deletes a separator.
            deletingSpace = TextUtils.equals(" ", s.subSequence(start, start + count));
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable edt) {
            // The watcher detaches itself while rewriting, because otherwise setText would call it
            // again and recurse.
            mCreditcard.removeTextChangedListener(this);

            // The caret position in the old text, read before setText resets it.
            int position = mCreditcard.getSelectionStart();

            builder.setLength(0);

            int digitCount = 0;
            for (int i = 0; i < edt.length(); i++) {
                if (Character.isDigit(edt.charAt(i))) {
                    // A space goes before the 5th, 9th, 13th and later digits, never before the
                    // first.
                    if (digitCount % 4 == 0 && digitCount > 0) {
                        builder.append(" ");
                    }

                    builder.append(edt.charAt(i));

                    digitCount++;
                }
            }

            String text = builder.toString();
            mCreditcard.setText(text);
            // The caret shifts by the change in length: old 12345 with the caret at 5 becomes 1234
            // 5 of length 6, so the caret goes to 6 - 5 + 5 = 6.
            mCreditcard.setSelection(text.length() - edt.length() + position);

            if (deletingSpace) {
                // Deleting the space in 1234 5 with the caret at 5 leaves 12345 with the caret at
                // 4. The rebuild puts the space back and sets the caret to 6 - 5 + 4 = 5, and this
                // step moves it to 4, just before the space.
                mCreditcard.setSelection(mCreditcard.getSelectionStart() - 1);
                deletingSpace = false;
            }

            mCreditcard.addTextChangedListener(this);
        }
    };

    /**
     * Inserts a slash after the second digit of the expiry, so 122 becomes 12/2 and 12 becomes
     * 12/.
     */
    public final TextWatcher expiryDateWatcher = new TextWatcher() {

        public boolean deletingSlash;
        public StringBuilder builder = new StringBuilder(5);

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // True only when the edit removes exactly the slash.
            deletingSlash = TextUtils.equals("/", s.subSequence(start, start + count));
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable edt) {
            mExpiryDate.removeTextChangedListener(this);

            int position = mExpiryDate.getSelectionStart();

            builder.setLength(0);

            int digitCount = 0;
            for (int i = 0; i < edt.length(); i++) {
                if (Character.isDigit(edt.charAt(i))) {
                    builder.append(edt.charAt(i));

                    // No slash is added while a slash deletion is being handled, so deleting it
                    // from 12/3 leaves 123; the next digit typed rebuilds the text as 12/34.
                    if (digitCount == 1 && !deletingSlash) {
                        builder.append("/");
                    }
                    digitCount++;
                }
            }

            String text = builder.toString();
            mExpiryDate.setText(text);

            if (deletingSlash) {
                deletingSlash = false;
            }

            // The caret shifts the same way as in the card watcher: 12 with the caret at 2 becomes
            // 12/ and the caret moves to 3.
            mExpiryDate.setSelection(text.length() - edt.length() + position);

            mExpiryDate.addTextChangedListener(this);
        }
    };

    /**
     * Returns silently without the camera permission; request code 432 is the one onActivityResult
     * matches.
     */
    public final void launchCardScanner() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Intent scanIntent = new Intent(this, CardIOActivity.class);
        // Asks the scanner to capture the expiry too, which onActivityResult checks through
        // isExpiryValid.
        scanIntent.putExtra("io.card.payment.scanExpiry", true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", true);
        startActivityForResult(scanIntent, 432);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan that returns no result extra, or no data at all, is ignored.
        if (requestCode == 432 && data != null &&
                data.hasExtra("io.card.payment.scanResult")) {
            CreditCard card = data.getParcelableExtra("io.card.payment.scanResult");
            // setText re-enters cardNumberWatcher, which regroups the scanned digits into fours.
            mCreditcard.setText(card.cardNumber);
            if (card.isExpiryValid()) {
                // Month 3 and year 2027 format as 03/27, and the expiry watcher then rebuilds the
                // same string.
                mExpiryDate.setText(String.format(Locale.US, "%02d/%02d", card.expiryMonth,
                        card.expiryYear % 100));
            }
            String s = card.cvv;
            // The CVV field is filled only when the scan returned one; otherwise any typed value
            // is kept.
            if (s != null) {
                mCvv.setText(s);
            }
            MiscUtils.getGson().toJson(card);
        }
    }
}
