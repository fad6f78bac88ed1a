package com.google.android.gms.internal.measurement;

/**
 * The app's own static helpers that R8 merged under this name; only the members the app calls.
 */
public final class s5_2 {
}
