package com.raldario.AirGo.util.passCode;

/**
 * Result of a passcode entry in PassCodeView. Declared in Java so Kotlin implementations may take
 * the number as String or String?.
 */
public interface PassCodeViewListener {

    /** The entry did not match the local passcode. */
    void onFail();

    /** The entry matched the local passcode, or a new passcode was typed twice alike. */
    void onSuccess(String number);
}
