package com.beldetia.radio.mobile.app.mqfmbandung.helper;

/* Body and answer of POST reports (apiclient.services.Report) */
public class Report {
}
