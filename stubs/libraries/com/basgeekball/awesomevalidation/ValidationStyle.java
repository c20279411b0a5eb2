// A stand-in for AwesomeValidation (com.basgeekball:awesome-validation), which no registry serves
// in a form that fits this app. Only the style the app uses.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
