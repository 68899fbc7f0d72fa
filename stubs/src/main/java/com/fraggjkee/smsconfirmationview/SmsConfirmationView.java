// Stand-in for sms-confirmation-view (not served by the registry): a one-line code field that tells its listener
// the code typed so far and whether all its digits are there.
package com.fraggjkee.smsconfirmationview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class SmsConfirmationView extends EditText {
  public interface OnChangeListener {
    void onCodeChange(String code, boolean isComplete);
  }

  public static final int DEFAULT_CODE_LENGTH = 4;
  private int codeLength = DEFAULT_CODE_LENGTH;
  private OnChangeListener listener;

  public SmsConfirmationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setInputType(InputType.TYPE_CLASS_NUMBER);
    setCodeLength(codeLength);
    addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override public void afterTextChanged(Editable s) {
        if (listener != null) listener.onCodeChange(s.toString(), s.length() == codeLength);
      }
    });
  }

  public void setCodeLength(int length) {
    codeLength = length;
    setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
  }

  public void setOnChangeListener(OnChangeListener listener) { this.listener = listener; }

  public String getEnteredCode() { return getText().toString(); }
}
