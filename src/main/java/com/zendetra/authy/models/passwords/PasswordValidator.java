/*
 * Checks a password against a list of rules, each returning true when the password passes and
 * supplying a string resource id as its warning. validate runs the rules in list order and
 * collects the warning of each one that fails, so an empty result means the password is
 * acceptable. The two-argument form also appends a mismatch warning when the confirmation differs.
 * For example, "1234" under the default rules yields three warnings: too short, digits only and
 * common.
 */
package com.zendetra.authy.models.passwords;

import android.text.TextUtils;

import com.zendetra.authy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PasswordValidator
{
    public interface ValidationRule
    {
        boolean validate(String password);

        int getWarning();
    }

    public static class LengthRule implements ValidationRule
    {
        int minLength;

        public LengthRule(int minLength)
        {
            this.minLength = minLength;
        }

        @Override
        public boolean validate(String password)
        {
            // Null fails this rule rather than throwing.
            return password != null && password.length() >= minLength;
        }

        @Override
        public int getWarning()
        {
            return R.string.validation_password___error_too_small;
        }
    }

    public static class OnlyNumbersRule implements ValidationRule
    {
        @Override
        public boolean validate(String password)
        {
            // An empty string counts as digits only, so it fails this rule too.
            return !TextUtils.isDigitsOnly(password);
        }

        @Override
        public int getWarning()
        {
            return R.string.validation_password___error_only_digits;
        }
    }

    public static class CommonPasswordsRule implements ValidationRule
    {
        private String[] commonPasswords = { "123456", "password", "12345678","qwerty","abc123","123456789","111111","1234567","iloveyou","adobe123","123123","admin","1234567890","letmein","photoshop","1234","monkey","shadow","sunshine","12345","password1", "princess","azerty","trustno1" };
        @Override
        public boolean validate(String password)
        {
            // A match with a common password fails the rule
            for(String commonPassword : commonPasswords) {
                // Comparison ignores case, so "PassWord" also fails.
                if(commonPassword.equalsIgnoreCase(password)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int getWarning()
        {
            return R.string.validation_password___error_common_password;
        }
    }


    private List<ValidationRule> validationRules;

    public PasswordValidator(List<ValidationRule> rules)
    {
        validationRules = rules;
    }

    public PasswordValidator()
    {
        // Default rules: at least eight characters, not only digits, and not a common password.
        this(
                Arrays.asList(
                    new LengthRule(8),
                    new OnlyNumbersRule(),
                    new CommonPasswordsRule()));
    }

    public List<Integer> validate(String password, String password2)
    {
        List<Integer> warnings = validate(password);

        // The mismatch warning is added after all rule warnings; password must not be null here.
        if (!password.equals(password2))
            warnings.add(R.string.validation_password___error_dont_match);

        return warnings;
    }

    public List<Integer> validate(String password)
    {
        List<Integer> warnings = new ArrayList<>();

        for (ValidationRule rule : validationRules) {
            if (!rule.validate(password)) {
                warnings.add(rule.getWarning());
            }
        }

        return warnings;
    }
}
