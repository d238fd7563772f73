/* Stand-in for Google's consent SDK (see ConsentInformation): why a form could not be shown. */
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError(" + message + ")";
    }
}
