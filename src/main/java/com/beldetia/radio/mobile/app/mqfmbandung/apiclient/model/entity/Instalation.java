/*
 * Declares an empty class with no fields, methods or behavior of its own.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

public class Instalation {
}
