/*
 * Handles an uncaught exception on a thread by building a text crash report, logging it and
 * opening the SvaraCrashHandler activity with the report, then ending the process. The report
 * joins the stack trace with device and firmware details from Build. The Activity passed to the
 * constructor is the context used to start the crash screen.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final String LINE_SEPARATOR = "\n";
    private Thread.UncaughtExceptionHandler defaultUEH;
    private Activity myContext;

    public ExceptionHandler(Activity context) {
        myContext = context;
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Captures the full stack trace as a string so it can be put in the report and intent.
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);

        StringBuilder errorReport = new StringBuilder();
        errorReport.append("************ CAUSE OF ERROR ************\n\n");
        errorReport.append(result.toString());

        errorReport.append("\n************ DEVICE INFORMATION ***********\n");

        StringBuilder deviceBuilder = new StringBuilder();
        deviceBuilder.append("Brand: ");
        deviceBuilder.append(Build.BRAND);
        deviceBuilder.append("\n");
        deviceBuilder.append("Device: ");
        deviceBuilder.append(Build.DEVICE);
        deviceBuilder.append("\n");
        deviceBuilder.append("Model: ");
        deviceBuilder.append(Build.MODEL);
        deviceBuilder.append("\n");
        deviceBuilder.append("Id: ");
        deviceBuilder.append(Build.ID);
        deviceBuilder.append("\n");
        deviceBuilder.append("Product: ");
        deviceBuilder.append(Build.PRODUCT);
        deviceBuilder.append("\n");

        // This header is appended before the device lines, so in the finished report both headers
        // come first and the device and firmware lines follow together.
        errorReport.append("\n************ FIRMWARE ************\n");
        StringBuilder firmwareBuilder = new StringBuilder();
        firmwareBuilder.append("SDK: ");
        // Build.VERSION.SDK is the API level as a string.
        firmwareBuilder.append(Build.VERSION.SDK);
        firmwareBuilder.append("\n");
        firmwareBuilder.append("Release: ");
        firmwareBuilder.append(Build.VERSION.RELEASE);
        firmwareBuilder.append("\n");
        firmwareBuilder.append("Incremental: ");
        firmwareBuilder.append(Build.VERSION.INCREMENTAL);
        firmwareBuilder.append("\n");

        errorReport.append(deviceBuilder);
        errorReport.append(firmwareBuilder);

        // The whole report is logged at debug level under the tag Crash before the crash screen
        // starts.
        Log.d("Crash", errorReport.toString());

        Intent intent = new Intent(myContext, SvaraCrashHandler.class);
        // The crash screen gets the device and firmware sections separately as well as the full
        // report, under the keys DEVICE_INFORMATION, FIRMWARE and ERROR.
        intent.putExtra("DEVICE_INFORMATION", deviceBuilder.toString());
        intent.putExtra("FIRMWARE", firmwareBuilder.toString());
        intent.putExtra("ERROR", errorReport.toString());
        myContext.startActivity(intent);

        // The process is killed right after the activity start is requested; System.exit(1)
        // follows so the process ends even if the kill call returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
