/*
 * An empty class that declares no fields or methods of its own.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.membership;

public class PaymentResponse {
}
