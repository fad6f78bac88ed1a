// Stand-in for UMP's FormError (not served): no consent form is loaded, so no error is ever made.
package com.google.android.ump;

public class FormError {
}
