// A stand-in for AwesomeValidation (com.basgeekball:awesome-validation), which no registry serves
// in a form that fits this app. Only the members the app calls, in the BASIC style: a failing
// field gets its error string through setError, a passing one loses it.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private static class Rule {
        Activity activity;
        int viewId;
        Pattern pattern;
        int errMsgId;
    }

    private final ArrayList<Rule> rules = new ArrayList<>();

    /**
     * The style is ignored here; the library chooses its validator by it.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        Rule rule = new Rule();
        rule.activity = activity;
        rule.viewId = viewId;
        rule.pattern = Pattern.compile(regex);
        rule.errMsgId = errMsgId;
        rules.add(rule);
    }

    /** Checks each field's current text (whole match); true when all pass or there are no rules. */
    public boolean validate() {
        boolean valid = true;
        for (Rule rule : rules) {
            TextView field = (TextView) rule.activity.findViewById(rule.viewId);
            if (!rule.pattern.matcher(field.getText().toString()).matches()) {
                field.setError(rule.activity.getString(rule.errMsgId));
                valid = false;
            } else {
                field.setError(null);
            }
        }
        return valid;
    }
}
