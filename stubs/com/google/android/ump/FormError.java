// Stand-in for UMP's FormError: no consent form is loaded, so no error is ever made.
package com.google.android.ump;

public class FormError {
}
