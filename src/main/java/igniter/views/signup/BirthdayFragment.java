/*
 * Runs the birth-date step of sign-up. Eight one-digit inputs hold the day, month and year, and a
 * shared DateFieldWatcher clears any digit that cannot start a valid date or that puts the year
 * outside the window set by minAge and maxAge. After every change the watcher rebuilds dateBuilder
 * from the filled fields in order, moves focus to the first empty one, and enables the continue
 * button only once all eight hold a digit. The continue click turns dateBuilder into a DD-MM-YYYY
 * string, saves it on the social or the regular path, and asks the activity to show the gender
 * step. onAttach must supply the listener that onCreateView uses to find the activity, and
 * onActivityCreated then reads the age limits and the data map from the fragment arguments.
 */
package igniter.views.signup;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.obs.CustomButton;
import com.obs.CustomEditText;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.interfaces.SignUpActivityListener;
import igniter.views.main.LoginActivity;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Holds the views and the date state for this step. The root view and all its listeners are built
 * once and reused when the view is created again.
 */
public final class BirthdayFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Day digits are digit1 and digit2, month digits are digit4 and digit5, and year digits are
     * digit7 to digit10. afterTextChanged reads them in that order into dateBuilder, and onClick
     * splits that string back into day, month and year.
     */
    CustomEditText digit1;
    CustomEditText digit2;
    CustomEditText digit4;
    CustomEditText digit5;
    CustomEditText digit7;
    CustomEditText digit8;
    CustomEditText digit9;
    CustomEditText digit10;
    /**
     * Youngest allowed age in years. It is 18 unless the "min" argument overrides it in
     * onActivityCreated, and the year checks turn it into the latest birth year, currentYear -
     * minAge.
     */
    int minAge = 18;
    /**
     * Oldest allowed age, 100 unless "max" is given. currentYear - maxAge is the earliest birth
     * year that the year digits accept.
     */
    private int maxAge = 100;
    /**
     * Rewritten from Calendar at the start of each year-digit check rather than fixed when the
     * fragment is created.
     */
    public int currentYear;
    /**
     * Year assembled by the last check on digit10. It stays 0 until that check runs, and because 0
     * % 4 is 0, the day and month checks for 29 February let the digit stand until a non-leap year
     * has been typed.
     */
    public int yearValue;
    /**
     * selectedDay, selectedMonth and yearRemainder are written only by the birthdayInput watcher.
     * That watcher carries the day forward to the month check and the month forward to the year
     * check.
     */
    public int selectedDay;
    public int selectedMonth;
    public int yearRemainder;
    /**
     * Single text field with its own slash-format watcher. It works apart from the digit fields,
     * and afterTextChanged never reads it, so it adds nothing to dateBuilder.
     */
    CustomEditText birthdayInput;
    boolean suppressWatch = false;
    /**
     * Kept across onCreateView calls so the typed digits and the attached listeners survive. It is
     * inflated only once.
     */
    private View rootView;
    private SignUpActivityListener listener;
    private Resources resources;
    private CustomTextView leftArrow;
    private CustomTextView descriptionText;
    private LinearLayout dateLayout;
    private SignUpActivity activity;
    private CustomButton continueButton;
    /**
     * Digits typed so far, from digit1 forward up to the first empty field. It is null until the
     * first text change, and it holds all eight characters exactly when every field is filled,
     * which is also when the continue button is enabled.
     */
    private StringBuilder dateBuilder;
    /**
     * Read by onClick, onResume and the key listeners to choose between the social sign-up path
     * and the regular one.
     */
    SessionManager session;

    // Validates each single-digit date field (DD MM YYYY) and rebuilds the date string.
    final class DateFieldWatcher implements TextWatcher {
        /**
         * The digit field this watcher guards. onTextChanged switches on its id, so one class
         * serves all eight fields.
         */
        private View view;

        private DateFieldWatcher(View view) {
            this.view = view;
        }

        /**
         * Runs while a field's text changes and clears the field when the new digit cannot be
         * valid, given the digits already typed. Every branch parses field text with
         * Integer.parseInt. An empty field throws NumberFormatException, and the catch returns,
         * leaving the new digit in place. Clearing a field re-enters this method with an empty
         * string, which ends in that same catch.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            suppressWatch = false;
            switch (this.view.getId()) {
                // Day tens digit. 0, 1 and 2 stand, 4 to 9 are cleared, and 3 is cleared only when
                // the month already reads 02. With the month empty, the parse of digit4 throws, so
                // a 3 is kept.
                case R.id.edt_code1:
                    try {
                        if (Integer.parseInt(str) == 3 && Integer.parseInt(digit4.getText().toString()) == 0 && Integer.parseInt(digit5.getText().toString()) == 2) {
                            digit1.setText("");
                        } else if (Integer.parseInt(str) != 0 && Integer.parseInt(str) != 1 && Integer.parseInt(str) != 2) {
                            if (Integer.parseInt(str) == 3) {
                                return;
                            }
                            digit1.setText("");
                            return;
                        }
                        return;
                    } catch (NumberFormatException e) {
                        return;
                    }
                // Last year digit. The whole year is checked against the age window here, since
                // the earlier year digits only narrow it position by position.
                case R.id.edt_code10:
                    if (str.length() <= 0) {
                        return;
                    }
                    try {
                        Calendar calendar = Calendar.getInstance();
                        currentYear = calendar.get(Calendar.YEAR);
                        // The allowed birth years run from currentYear - maxAge (maxYearValue, earliest) to
                        // currentYear - minAge (minYearValue, latest); with the defaults 18 and 100 that is
                        // an 82-year span. Each bound is split into its four digits for the checks
                        // below.
                        int minYearValue = currentYear - minAge;
                        // For a current year of 2030 with the default ages, minYearValue is 2012
                        // and maxYearValue is 1930. The bound digits are then 2,0,1,2 and 1,9,3,0.
                        int maxYearValue = currentYear - maxAge;
                        String min4DigitValue = getFourthDigit(minYearValue);
                        String max4DigitValue = getFourthDigit(maxYearValue);
                        int min4Digit = Integer.parseInt(min4DigitValue);
                        int max4Digit = Integer.parseInt(max4DigitValue);
                        int min1Digit = leadingDigit(minYearValue);
                        int max1Digit = leadingDigit(maxYearValue);
                        String min2DigitValue = getSecondDigit(minYearValue);
                        String max2DigitValue = getSecondDigit(maxYearValue);
                        int min2Digit = Integer.parseInt(min2DigitValue);
                        int max2Digit = Integer.parseInt(max2DigitValue);
                        String min3DigitValue = getThirdDigit(minYearValue);
                        String max3DigitValue = getThirdDigit(maxYearValue);
                        int min3Digit = Integer.parseInt(min3DigitValue);
                        int max3Digit = Integer.parseInt(max3DigitValue);
                        // The three earlier year digits plus the new one form yearValue. It is
                        // kept in the field so that later day and month checks can test it for a
                        // leap year.
                        StringBuilder builder = new StringBuilder();
                        builder.append(digit7.getText().toString());
                        builder.append(digit8.getText().toString());
                        builder.append(digit9.getText().toString());
                        builder.append(str);
                        yearValue = Integer.parseInt(builder.toString());
                        // Day 29 in month 02 needs a year divisible by 4. So 1987 clears the digit
                        // and 1988 keeps it. If any day or month field is empty, its parse throws
                        // here, and the digit is kept without the range checks below.
                        if (Integer.parseInt(digit1.getText().toString()) == 2 && Integer.parseInt(digit2.getText().toString()) == 9 && Integer.parseInt(digit4.getText().toString()) == 0 && Integer.parseInt(digit5.getText().toString()) == 2 && yearValue % 4 != 0) {
                            digit10.setText("");
                            return;
                        } else if (Integer.parseInt(digit7.getText().toString()) >= max1Digit && Integer.parseInt(digit8.getText().toString()) >= max2Digit && Integer.parseInt(digit9.getText().toString()) >= max3Digit && Integer.parseInt(str) >= max4Digit) {
                            return;
                        } else {
                            // The year is also kept when its first two digits reach the latest
                            // year's and its last two do not pass them. Against 2012, the year
                            // 2010 passes 2>=2, 0>=0, 1<=1 and 0<=2.
                            if (Integer.parseInt(digit7.getText().toString()) >= min1Digit && Integer.parseInt(digit8.getText().toString()) >= min2Digit && Integer.parseInt(digit9.getText().toString()) <= min3Digit && Integer.parseInt(str) <= min4Digit) {
                                return;
                            }
                            // Also kept when the first two digits reach the earliest year's and
                            // the third is above that year's third digit. For example, 1940
                            // against 1930 gives 1>=1, 9>=9 and 4>3.
                            if (Integer.parseInt(digit7.getText().toString()) >= max1Digit && Integer.parseInt(digit8.getText().toString()) >= max2Digit && Integer.parseInt(digit9.getText().toString()) > max3Digit) {
                                return;
                            }
                            // Also kept when the third digit is below the latest year's third
                            // digit, as in 2005 against 2012 (0<1). A year matching none of these
                            // tests falls through and is cleared. With bounds 1930 and 2012, both
                            // 2015 and 1925 fall through.
                            if (Integer.parseInt(digit7.getText().toString()) >= min1Digit && Integer.parseInt(digit8.getText().toString()) >= min2Digit && Integer.parseInt(digit9.getText().toString()) < min3Digit) {
                                return;
                            }
                            digit10.setText("");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        return;
                    }
                // Day units digit. Its rules depend on the tens digit already in digit1, so with
                // digit1 empty the first parse throws and the digit is kept.
                case R.id.edt_code2:
                    try {
                        if (Integer.parseInt(digit1.getText().toString()) == 3) {
                            // With tens digit 3 only units 0 and 1 survive. 31 is also dropped
                            // when the month already reads 00, 02, 04, 06, 09 or 11. With the
                            // month still empty the 31 check throws on the empty field, and the
                            // digit is kept.
                            if (!digit4.getText().toString().equals("") || !digit5.getText().toString().equals("") || Integer.parseInt(digit1.getText().toString()) != 3 || (Integer.parseInt(str) != 0 && Integer.parseInt(str) != 1)) {
                                if (Integer.parseInt(digit1.getText().toString()) == 3 && Integer.parseInt(str) == 1 && ((Integer.parseInt(digit4.getText().toString()) == 0 && (Integer.parseInt(digit5.getText().toString()) == 0 || Integer.parseInt(digit5.getText().toString()) == 2 || Integer.parseInt(digit5.getText().toString()) == 4 || Integer.parseInt(digit5.getText().toString()) == 6 || Integer.parseInt(digit5.getText().toString()) == 9)) || (Integer.parseInt(digit4.getText().toString()) == 1 && Integer.parseInt(digit5.getText().toString()) == 1))) {
                                    digit2.setText("");
                                } else if (Integer.parseInt(digit1.getText().toString()) != 3 || (Integer.parseInt(str) != 0 && Integer.parseInt(str) != 1)) {
                                    digit2.setText("");
                                }
                            }
                        } else if (Integer.parseInt(digit1.getText().toString()) == 2 && Integer.parseInt(str) == 9 && Integer.parseInt(digit4.getText().toString()) == 0 && Integer.parseInt(digit5.getText().toString()) == 2 && yearValue % 4 != 0) {
                            digit2.setText("");
                        }
                        // Day 00 is rejected after the other rules, whatever the month.
                        if (digit1.getText().toString().equals("0") && digit2.getText().toString().equals("0")) {
                            digit2.setText("");
                        }
                        return;
                    } catch (NumberFormatException e) {
                        return;
                    }
                // Month tens digit. Only 0 or 1 is accepted, and any other digit clears the field.
                case R.id.edt_code4:
                    try {
                        if (Integer.parseInt(str) != 0 && Integer.parseInt(str) != 1) {
                            digit4.setText("");
                        }
                        return;
                    } catch (NumberFormatException e) {
                        return;
                    }
                // Month units digit, checked against the day already typed. Days 30 and 31 rule
                // out month 02. Day 31 rules out 00, 02, 04, 06, 09 and 11. A tens digit of 1
                // allows only 10 to 12. Day 29 rules out 02 when yearValue is not a multiple of 4.
                case R.id.edt_code5:
                    try {
                        // digit1 is parsed first in this chain. If it is empty, the parse throws,
                        // none of these rules run, and the month digit is kept.
                        if (Integer.parseInt(digit1.getText().toString()) == 3 && Integer.parseInt(digit4.getText().toString()) == 0 && Integer.parseInt(str) == 2) {
                            digit5.setText("");
                        } else if (Integer.parseInt(digit1.getText().toString()) == 3 && Integer.parseInt(digit2.getText().toString()) == 1 && Integer.parseInt(digit4.getText().toString()) == 0 && (Integer.parseInt(str) == 0 || Integer.parseInt(str) == 2 || Integer.parseInt(str) == 4 || Integer.parseInt(str) == 6 || Integer.parseInt(str) == 9 || (Integer.parseInt(digit4.getText().toString()) == 1 && Integer.parseInt(str) == 1))) {
                            digit5.setText("");
                        } else if (Integer.parseInt(digit1.getText().toString()) == 3 && Integer.parseInt(digit2.getText().toString()) == 1 && Integer.parseInt(digit4.getText().toString()) == 1 && Integer.parseInt(digit4.getText().toString()) == 1 && Integer.parseInt(str) == 1) {
                            digit5.setText("");
                        } else if (Integer.parseInt(str) > 2 && Integer.parseInt(digit4.getText().toString()) == 1) {
                            digit5.setText("");
                        } else if (Integer.parseInt(digit1.getText().toString()) == 2 && Integer.parseInt(digit2.getText().toString()) == 9 && Integer.parseInt(digit4.getText().toString()) == 0 && Integer.parseInt(str) == 2 && yearValue % 4 != 0) {
                            digit5.setText("");
                        }
                        // Month 00 is rejected last, after every branch above.
                        if (digit4.getText().toString().equals("0") && digit5.getText().toString().equals("0")) {
                            digit5.setText("");
                        }
                        return;
                    } catch (NumberFormatException e) {
                        return;
                    }
                // First year digit must equal the leading digit of one of the two bounds. With
                // bounds 1930 and 2012, only 1 and 2 stand.
                case R.id.edt_code7:
                    try {
                        Calendar calendar = Calendar.getInstance();
                        currentYear = calendar.get(Calendar.YEAR);
                        int minYearValue = currentYear - minAge;
                        int maxYearValue = currentYear - maxAge;
                        int minDigit1 = leadingDigit(minYearValue);
                        int maxDigit1 = leadingDigit(maxYearValue);
                        if (Integer.parseInt(str) != maxDigit1 && Integer.parseInt(str) != minDigit1) {
                            digit7.setText("");
                        }
                        return;
                    } catch (NumberFormatException e) {
                        return;
                    }
                case R.id.edt_code8:
                    try {
                        Calendar calendar = Calendar.getInstance();
                        currentYear = calendar.get(Calendar.YEAR);
                        int minYearValue = currentYear - minAge;
                        int maxYearValue = currentYear - maxAge;
                        String min2DigitValue = getSecondDigit(minYearValue);
                        String max2DigitValue = getSecondDigit(maxYearValue);
                        int min2Digit = Integer.parseInt(min2DigitValue);
                        int max2Digit = Integer.parseInt(max2DigitValue);
                        // Kept only as 1 followed by at least the earliest year's second digit, or
                        // as 2 followed by at most the latest year's second digit. The first digit
                        // is compared with the literals 1 and 2. With bounds 1930 and 2012, this
                        // leaves 19 and 20.
                        if ((Integer.parseInt(str) < max2Digit || Integer.parseInt(digit7.getText().toString()) != 1) && (Integer.parseInt(str) > min2Digit || Integer.parseInt(digit7.getText().toString()) != 2)) {
                            digit8.setText("");
                        }
                        return;
                    } catch (NumberFormatException e) {
                        return;
                    }
                case R.id.edt_code9:
                    try {
                        Calendar calendar = Calendar.getInstance();
                        currentYear = calendar.get(Calendar.YEAR);
                        int minYearValue = currentYear - minAge;
                        int maxYearValue = currentYear - maxAge;
                        String min3DigitValue = getThirdDigit(minYearValue);
                        String max3DigitValue = getThirdDigit(maxYearValue);
                        int min3Digit = Integer.parseInt(min3DigitValue);
                        int max3Digit = Integer.parseInt(max3DigitValue);
                        int min1Digit = leadingDigit(minYearValue);
                        int max1Digit = leadingDigit(maxYearValue);
                        String min2DigitValue = getSecondDigit(minYearValue);
                        String max2DigitValue = getSecondDigit(maxYearValue);
                        int min2Digit = Integer.parseInt(min2DigitValue);
                        int max2Digit = Integer.parseInt(max2DigitValue);
                        // Cleared when the first three digits fall below the earliest year's
                        // digits at some position and also fail the latest year's test. With
                        // bounds 1930 and 2012, 195 is kept (1>=1, 9>=9, 5>=3) and 201 is kept
                        // (2>=2, 0>=0, 1<=1). Both 192 and 202 are cleared.
                        if ((Integer.parseInt(digit7.getText().toString()) < max1Digit || Integer.parseInt(digit8.getText().toString()) < max2Digit || Integer.parseInt(str) < max3Digit) && (Integer.parseInt(digit7.getText().toString()) < min1Digit || Integer.parseInt(digit8.getText().toString()) < min2Digit || Integer.parseInt(str) > min3Digit)) {
                            digit9.setText("");
                        }
                        return;
                    } catch (NumberFormatException e) {
                        return;
                    }
                default:
                    return;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Runs after every change in any digit field, including the clearing done in
         * onTextChanged. So the button state and the focus follow the text as it finally stands.
         */
        public void afterTextChanged(Editable ed) {
            // The button is enabled only when all eight fields hold text. Its background and text
            // colour switch along with the enabled state.
            if (digit1.getText().toString().equals("") || digit2.getText().toString().equals("") || digit4.getText().toString().equals("") || digit5.getText().toString().equals("") || digit7.getText().toString().equals("") || digit8.getText().toString().equals("") || digit9.getText().toString().equals("") || digit10.getText().toString().equals("")) {
                continueButton.setEnabled(false);
                continueButton.setBackgroundResource(R.drawable.oval_btn_gray);
                continueButton.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_btn_text));
            } else {
                continueButton.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                continueButton.setBackgroundResource(R.drawable.oval_gradient_btn);
                continueButton.setEnabled(true);
            }
            String digitValue1 = digit1.getText().toString();
            String digitValue2 = digit2.getText().toString().trim();
            String digitValue4 = digit4.getText().toString().trim();
            String digitValue5 = digit5.getText().toString().trim();
            String digitValue7 = digit7.getText().toString().trim();
            String digitValue8 = digit8.getText().toString().trim();
            String digitValue9 = digit9.getText().toString().trim();
            String digitValue10 = digit10.getText().toString().trim();

            // Collects the digits in order and moves focus to the first empty field.
            dateBuilder = new StringBuilder();
            // Because the chain stops at the first empty field, a cleared digit pulls focus back
            // to itself. For example, typing 5 into digit1 clears it and focus stays on digit1.
            // When all eight fields are filled, dateBuilder holds eight characters and no focus is
            // requested.
            if (!TextUtils.isEmpty(digitValue1)) {
                dateBuilder.append(digitValue1);
                if (!TextUtils.isEmpty(digitValue2)) {
                    dateBuilder.append(digitValue2);
                    if (!TextUtils.isEmpty(digitValue4)) {
                        dateBuilder.append(digitValue4);
                        if (!TextUtils.isEmpty(digitValue5)) {
                            dateBuilder.append(digitValue5);
                            if (!TextUtils.isEmpty(digitValue7)) {
                                dateBuilder.append(digitValue7);
                                if (!TextUtils.isEmpty(digitValue8)) {
                                    dateBuilder.append(digitValue8);
                                    if (!TextUtils.isEmpty(digitValue9)) {
                                        dateBuilder.append(digitValue9);
                                        if (!TextUtils.isEmpty(digitValue10)) {
                                            dateBuilder.append(digitValue10);
                                        } else {
                                            digit10.requestFocus();
                                        }
                                    } else {
                                        digit9.requestFocus();
                                    }
                                } else {
                                    digit8.requestFocus();
                                }
                            } else {
                                digit7.requestFocus();
                            }
                        } else {
                            digit5.requestFocus();
                        }
                    } else {
                        digit4.requestFocus();
                    }
                } else {
                    digit2.requestFocus();
                }
            } else {
                digit1.requestFocus();
            }

        }
    }

    public BirthdayFragment() {
    }

    // Returns the most significant digit of the number.
    public static int leadingDigit(int number) {
        if (number == 0) {
            return 0;
        } else {
            double absVal = Math.abs(number);
            double divisor = Math.pow(10.0D, Math.floor(Math.log10(absVal)));
            return (int) Math.floor(absVal / divisor);
        }
    }

    /**
     * Returns the second character of the decimal string, so 1930 gives "9". The string must have
     * at least two characters, or substring throws StringIndexOutOfBoundsException. The watcher's
     * NumberFormatException handlers do not catch that exception.
     */
    static String getSecondDigit(int number) {
        String testNumber = Integer.toString(number);
        return testNumber.substring(1, 2);
    }

    /**
     * Third character of the decimal string, for example "3" for 1930. The number needs at least
     * three characters.
     */
    static String getThirdDigit(int number) {
        String testNumber = Integer.toString(number);
        return testNumber.substring(2, 3);
    }

    /**
     * Fourth character, for example "0" for 1930. The year bounds need at least four characters
     * for this call to succeed.
     */
    static String getFourthDigit(int number) {
        String testNumber = Integer.toString(number);
        return testNumber.substring(3, 4);
    }

    /**
     * Finishes the host activity, opens LoginActivity, and also finishes the activity taken from
     * the listener in onCreateView.
     */
    void exitToLogin() {
        getActivity().finish();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        activity.finish();
    }

    /**
     * Sign-up data passed in under the "map" argument. The social path of onClick adds "dob" to it
     * and forwards it, so that path needs the argument to be present.
     */
    HashMap<String, String> userData;

    /**
     * Runs after onCreateView, so descriptionText already exists when its text is set. The age
     * limits and the map are read only when arguments exist. Without arguments the defaults 18 and
     * 100 stay, and the description is not set here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            minAge = bundle.getInt("min", 18);
            maxAge = bundle.getInt("max", 100);
            descriptionText.setText(String.format(getString(R.string.birthday_description), minAge));
            userData = (HashMap<String, String>) bundle.getSerializable("map");
            if (userData != null) {
                Log.v("HashMapTest", "auth_id received");
            }
        }
    }

    /**
     * The host context must implement SignUpActivityListener. Otherwise the ClassCastException is
     * rethrown with a message naming the interface, and attaching fails.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (SignUpActivityListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + "must implement SignUpActivityListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:
                // Continue is enabled only when all eight digits are present, so dateBuilder then
                // has eight characters. For digits 0,5,1,1,1,9,9,0 the result is "05-11-1990".
                String dateOfBirth = dateBuilder.substring(0, 2) + "-" + dateBuilder.substring(2, 4) + "-" + dateBuilder.substring(4, 8);
                // The social path writes the date into userData and passes the map on as the
                // gender step's argument. The regular path stores the date through saveField and
                // passes no arguments.
                if (session.isSocialSignUp()) {
                    userData.put("dob", dateOfBirth);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("map", userData);
                    activity.showFragment("igniter.views.signup.GenderFragment", bundle);
                } else {
                    activity.saveField("dob", dateOfBirth);
                    activity.showFragment("igniter.views.signup.GenderFragment", null);
                }
                break;
            // Back arrow. A social sign-up leaves for the login screen, and any other sign-up runs
            // the activity's normal back handling.
            case R.id.tv_left_arrow:
                if (session.isSocialSignUp()) {
                    exitToLogin();
                } else {
                    activity.onBackPressed();
                }
                break;
        }
    }

    /**
     * When AppConfig.disableFragmentAnimations is set, an empty animation of zero duration
     * replaces the transition, so the fragment switches at once.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (AppConfig.disableFragmentAnimations) {
            Animation a = new Animation() {
            };
            a.setDuration(0);
            return a;
        } else {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppController.getAppComponent().inject(this);
        if (listener != null) {
            // Falls back to the host activity's own Resources when the listener returns none. The
            // activity reference is refreshed on every call while a listener is attached.
            resources = listener.getAppResources() != null ? listener.getAppResources() : getActivity().getResources();
            activity = listener.getSignUpActivity();
        }
        // A view from an earlier call is reused. Removing it from its old parent first lets the
        // new container add it, since a view can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // First call only: inflate the layout, find the views and attach every listener.
            // Because the listeners are attached only in this branch, a reused view never gets
            // them twice.
            rootView = inflater.inflate(R.layout.birthday_fragment, container, false);
            descriptionText = rootView.findViewById(R.id.tv_birthday_description);
            leftArrow = rootView.findViewById(R.id.tv_left_arrow);
            continueButton = rootView.findViewById(R.id.btn_continue);
            birthdayInput = rootView.findViewById(R.id.edt_birthday);
            dateLayout = rootView.findViewById(R.id.lltedt);

            digit1 = rootView.findViewById(R.id.edt_code1);
            digit2 = rootView.findViewById(R.id.edt_code2);
            digit4 = rootView.findViewById(R.id.edt_code4);
            digit5 = rootView.findViewById(R.id.edt_code5);
            digit7 = rootView.findViewById(R.id.edt_code7);
            digit8 = rootView.findViewById(R.id.edt_code8);
            digit9 = rootView.findViewById(R.id.edt_code9);
            digit10 = rootView.findViewById(R.id.edt_code10);
            final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Posted to run 100 ms later, after onCreateView has returned the view. digit1 takes
            // focus and the soft keyboard is requested once the view is in place.
            digit1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    digit1.requestFocus();
                    inputMethodManager.showSoftInput(digit1, 0);
                }
            }, 100);
            leftArrow.setOnClickListener(this);
            continueButton.setOnClickListener(this);
            // Starts disabled. The watcher's afterTextChanged takes over the enabled state and the
            // look of the button after the first change.
            continueButton.setEnabled(false);
            // Formats a single DD/MM/YYYY field as it is typed. Each branch fires only when
            // insertion (before == 0) brings the text to 2, 5 or 10 characters. The watcher's own
            // setText calls re-enter it, but they leave lengths 1, 3, 4, 6 or 9, which match no
            // branch, so there is no loop.
            birthdayInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String strViewText = s.toString();
                    try {
                        if (strViewText.length() == 2 && before == 0) {

                            // A day from 1 to 31 is stored in selectedDay and followed by a slash,
                            // with the cursor moved to the end. Any other pair loses its second
                            // digit, so "45" becomes "4".
                            if (Integer.parseInt(strViewText) > 0 && Integer.parseInt(strViewText) <= 31) {
                                selectedDay = Integer.parseInt(strViewText);
                                selectedDay = Integer.parseInt(strViewText);
                                strViewText += "/";
                                birthdayInput.setText(strViewText);
                                birthdayInput.setSelection(strViewText.length());
                            } else {
                                birthdayInput.setText(strViewText.substring(0, 1));
                                birthdayInput.setSelection(1);
                            }
                        } else if (strViewText.length() == 5 && before == 0) {
                            String strMonth = strViewText.substring(3);
                            if (Integer.parseInt(strMonth) <= 0 || Integer.parseInt(strMonth) > 12) {
                                birthdayInput.setText(strViewText.substring(0, 4));
                                birthdayInput.setSelection(4);
                            } else {
                                selectedMonth = Integer.parseInt(strViewText.substring(3, 5));
                                // The day stored earlier decides the rest. February takes at most
                                // 29 days, and months 2, 4, 6, 9 and 11 take at most 30. So day 31
                                // followed by month 04 is cut back to "31/0".
                                if (selectedMonth == 2 && selectedDay > 29) {
                                    birthdayInput.setText(strViewText.substring(0, 4));
                                    birthdayInput.setSelection(4);
                                } else if (selectedDay > 30 && (selectedMonth == 2 || selectedMonth == 4 || selectedMonth == 6 || selectedMonth == 9 || selectedMonth == 11)) {
                                    birthdayInput.setText(strViewText.substring(0, 4));
                                    birthdayInput.setSelection(4);
                                } else {
                                    strViewText += "/";
                                    birthdayInput.setText(strViewText);
                                    birthdayInput.setSelection(strViewText.length());
                                }
                            }
                        } else if (strViewText.length() == 10 && before == 0) {
                            String strYear = strViewText.substring(6);
                            Calendar cal = Calendar.getInstance();
                            // This local currentYear hides the field of the same name, and this
                            // watcher leaves the field unchanged.
                            int currentYear = cal.get(Calendar.YEAR);
                            yearRemainder = Integer.parseInt(strYear) % 4;
                            if (selectedDay >= 29 && selectedMonth == 2 && yearRemainder != 0) {
                                birthdayInput.setText(strViewText.substring(0, 9));
                                birthdayInput.setSelection(9);
                            } else if (Integer.parseInt(strYear) > currentYear - minAge) {
                                birthdayInput.setText(strViewText.substring(0, 9));
                                birthdayInput.setSelection(9);
                            } else {
                                return;
                            }
                        } else {
                            strViewText.length();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Each digit field gets its own DateFieldWatcher bound to that field, whose id picks
            // the branch in onTextChanged.
            digit1.addTextChangedListener(new DateFieldWatcher(digit1));
            digit2.addTextChangedListener(new DateFieldWatcher(digit2));
            digit4.addTextChangedListener(new DateFieldWatcher(digit4));
            digit5.addTextChangedListener(new DateFieldWatcher(digit5));
            digit7.addTextChangedListener(new DateFieldWatcher(digit7));
            digit8.addTextChangedListener(new DateFieldWatcher(digit8));
            digit9.addTextChangedListener(new DateFieldWatcher(digit9));
            digit10.addTextChangedListener(new DateFieldWatcher(digit10));
            // Delete on an empty digit2 moves focus to digit1 and clears it, so backspace walks
            // back through the day. Returning false lets the field's default key handling run
            // afterwards, which does the deletion itself when the field has text.
            digit2.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        digit2.requestFocus();
                    }
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        if (digit2.getText().toString().length() == 0) {
                            digit1.requestFocus();
                            digit1.getText().clear();
                        }
                    }
                    // In a social sign-up, a back key press on this field leaves for the login
                    // screen. The event is not consumed, so default handling also runs.
                    if (session.isSocialSignUp()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                exitToLogin();
                            }
                        }
                    }
                    return false;
                }
            });
            // Same pattern as digit2. Delete on an empty digit4 clears digit2 and focuses it,
            // crossing from the month back to the day.
            digit4.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        digit4.requestFocus();
                    }
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        if (digit4.getText().toString().length() == 0) {
                            digit2.requestFocus();
                            digit2.getText().clear();
                        }
                    }
                    if (session.isSocialSignUp()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                exitToLogin();
                            }
                        }
                    }
                    return false;
                }
            });
            // Delete on an empty digit5 clears digit4 and moves focus there.
            digit5.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        digit5.requestFocus();
                    }
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        if (digit5.getText().toString().length() == 0) {
                            digit4.requestFocus();
                            digit4.getText().clear();
                        }

                    }
                    if (session.isSocialSignUp()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                exitToLogin();
                            }
                        }
                    }
                    return false;
                }
            });
            // Delete on an empty digit7 clears digit5, crossing from the year back to the month.
            digit7.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        digit7.requestFocus();
                    }
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        if (digit7.getText().toString().length() == 0) {
                            digit5.requestFocus();
                            digit5.getText().clear();
                        }

                    }
                    if (session.isSocialSignUp()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                exitToLogin();
                            }
                        }
                    }
                    return false;
                }
            });
            // Delete on an empty digit8 clears digit7 and focuses it.
            digit8.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        digit8.requestFocus();
                    }
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        if (digit8.getText().toString().length() == 0) {
                            digit7.requestFocus();
                            digit7.getText().clear();
                        }

                    }
                    if (session.isSocialSignUp()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                exitToLogin();
                            }
                        }
                    }
                    return false;
                }
            });
            // Delete on an empty digit9 clears digit8 and focuses it.
            digit9.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        digit9.requestFocus();
                    }
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        if (digit9.getText().toString().length() == 0) {
                            digit8.requestFocus();
                            digit8.getText().clear();
                        }

                    }
                    if (session.isSocialSignUp()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                exitToLogin();
                            }
                        }
                    }
                    return false;
                }
            });


            // Delete on an empty digit10 clears digit9 and focuses it. Back in a social sign-up
            // exits as on the other fields.
            digit10.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        digit10.requestFocus();
                    }
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        if (digit10.getText().toString().length() == 0) {
                            digit9.requestFocus();
                            digit9.getText().clear();
                        }

                    }
                    if (session.isSocialSignUp()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                exitToLogin();
                            }
                        }
                    }

                    return false;
                }
            });
            // A touch on digit1 focuses it and shows the keyboard while it is empty, and the last
            // branch sends focus to digit2 instead. Returning true consumes the touch, so the
            // field's own touch handling does not run.
            digit1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (digit1.getText().toString().equals("")) {
                        digit1.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit1, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit2.getText().toString() == "") {
                        return true;
                    } else {
                        digit2.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit2, InputMethodManager.SHOW_IMPLICIT);
                    }
                    return true;
                }
            });
            // Same for the month. An empty digit4 takes focus, and the last branch moves focus to
            // digit5.
            digit4.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (digit4.getText().toString().equals("")) {
                        digit4.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit4, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit5.getText().toString() == "") {
                        return true;
                    } else {
                        digit5.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit5, InputMethodManager.SHOW_IMPLICIT);
                    }
                    return true;
                }
            });

            // A touch on a year digit focuses the first empty one of digit7, digit8 and digit9.
            // When only digit10 is empty, the touch is consumed and focus stays where it was. When
            // all four are filled, focus goes to digit10.
            digit7.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (digit7.getText().toString().equals("")) {
                        digit7.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit7, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit8.getText().toString().equals("")) {
                        digit8.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit8, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit9.getText().toString().equals("")) {
                        digit9.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit9, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit10.getText().toString().equals("")) {
                        return true;
                    } else {
                        digit10.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit10, InputMethodManager.SHOW_IMPLICIT);
                    }
                    return true;
                }
            });

            // Same rules as the digit7 listener, so touching any year position starts from the
            // first gap.
            digit8.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (digit7.getText().toString().equals("")) {
                        digit7.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit7, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit8.getText().toString().equals("")) {
                        digit8.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit8, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit9.getText().toString().equals("")) {
                        digit9.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit9, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit10.getText().toString().equals("")) {
                        return true;
                    } else {
                        digit10.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit10, InputMethodManager.SHOW_IMPLICIT);
                    }
                    return true;
                }
            });

            // Same search through digit7 to digit9, and the last branch focuses digit10.
            digit9.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (digit7.getText().toString().equals("")) {
                        digit7.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit7, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit8.getText().toString().equals("")) {
                        digit8.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit8, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit9.getText().toString().equals("")) {
                        digit9.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit9, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit10.getText().toString() == "") {
                        return true;
                    } else {
                        digit10.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit10, InputMethodManager.SHOW_IMPLICIT);
                    }
                    return true;
                }
            });

            // Same search through digit7 to digit9 as the other year fields before digit10 itself
            // is considered.
            digit10.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (digit7.getText().toString().equals("")) {
                        digit7.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit7, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit8.getText().toString().equals("")) {
                        digit8.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit8, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit9.getText().toString().equals("")) {
                        digit9.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit9, InputMethodManager.SHOW_IMPLICIT);
                    } else if (digit10.getText().toString() != "") {
                        if (digit10.getText().toString() == "") {
                            return true;
                        } else {
                            digit10.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(digit10, InputMethodManager.SHOW_IMPLICIT);
                        }
                    } else {
                        digit10.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(digit10, InputMethodManager.SHOW_IMPLICIT);
                    }
                    return true;
                }
            });
        }
        return rootView;
    }

    /**
     * Drops the listener reference when the fragment leaves its host. The activity and resources
     * fields keep their last values.
     */
    @Override
    public void onDetach() {
        if (listener != null) listener = null;
        super.onDetach();
    }

    /**
     * In a social sign-up, focus returns to digit10 when the year's last digit is filled. digit1,
     * which gets no key listener in onCreateView, receives one here that only turns a back key
     * into exitToLogin. setOnKeyListener replaces the earlier listener, so repeated resumes do not
     * stack them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (session.isSocialSignUp()) {
            if (!TextUtils.isEmpty(digit10.getText().toString())) {
                digit10.requestFocus();
            }
            digit1.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            exitToLogin();
                        }
                    }
                    return false;
                }
            });
        }
    }
}
