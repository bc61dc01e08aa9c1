package com.beldetia.radio.mobile.app.mqfmbandung;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;
import org.ocpsoft.prettytime.PrettyTime;

import java.util.Date;

/* Dates as the API writes them (ISO 8601, UTC) and as the app shows them */
public class DateUtils {

    public static String dateToStringISO8601(Date date) {
        return ISODateTimeFormat.dateTime().withZoneUTC().print(date.getTime());
    }

    public static String getCurrentIsoDate() {
        return dateToStringISO8601(new Date());
    }

    /* "5 minutes ago" */
    public static String getTimeAgo(long time) {
        return new PrettyTime().format(new Date(time));
    }

    /* "12 Mar 2021" in the local time zone */
    public static String normalize(String isoDate) {
        DateTime dateTime = parse(isoDate);
        return dateTime == null ? "" : DateTimeFormat.forPattern("dd MMM yyyy").print(dateTime.withZone(DateTimeZone.getDefault()));
    }

    /* "14:30": the local hour of a GMT time */
    public static String toNormalHourGMT(String isoDate) {
        DateTime dateTime = parse(isoDate);
        return dateTime == null ? "" : DateTimeFormat.forPattern("HH:mm").print(dateTime.withZone(DateTimeZone.getDefault()));
    }

    /* "2021-03-12", the date as written (a birthday stays on its day) */
    public static String toDateYMD(String isoDate) {
        DateTime dateTime = parse(isoDate);
        return dateTime == null ? "" : DateTimeFormat.forPattern("yyyy-MM-dd").print(dateTime);
    }

    public static boolean isBeforeNow(String isoDate) {
        DateTime dateTime = parse(isoDate);
        return dateTime != null && dateTime.isBeforeNow();
    }

    private static DateTime parse(String isoDate) {
        if (isoDate == null || isoDate.isEmpty()) {
            return null;
        }
        return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(isoDate);
    }
}
