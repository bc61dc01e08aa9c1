/*
 * Declares an empty public class that holds no fields, methods or behavior.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

public class ApplicationTest {
}
