/*
 * Finds every generated view-binding class in this package by listing the compiled class files on
 * the classpath. Each one's static `inflate(LayoutInflater, ViewGroup, boolean)` is called with an
 * app-themed context and a detached FrameLayout parent. Failures are collected rather than thrown,
 * so one run reports every broken layout, and a minimum count of bindings guards against finding
 * too few.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyLayoutInflatesAndBindsThroughItsBinding() throws Exception {
        // Wrapping the application in AppTheme lets layouts that use theme attributes resolve them
        // while inflating.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String pkg = getClass().getPackage().getName();
        Set<String> files = new TreeSet<>();
        // A package can map to more than one classpath directory. The TreeSet merges the listings
        // without duplicates and sorts them. `new File(dir.toURI())` expects each of them to be a
        // plain directory.
        for (URL dir : Collections.list(getClass().getClassLoader().getResources(pkg.replace('.', '/')))) {
            files.addAll(Arrays.asList(new File(dir.toURI()).list()));
        }
        List<String> bindings = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        for (String file : files) {
            if (!file.endsWith("Binding.class")) continue;
            // Strips the 6-character ".class" suffix, so "XBinding.class" becomes the class name
            // "XBinding".
            Class<?> binding = Class.forName(pkg + "." + file.substring(0, file.length() - 6));
            bindings.add(binding.getSimpleName());
            try {
                // Passing false keeps the inflated root out of the throwaway parent, which is
                // still used for the layout params.
                ViewBinding bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(context), false);
                assertTrue(binding.getSimpleName(), bound.getRoot() != null);
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // The floor of 257 keeps the test from passing with no bindings checked if the class-file
        // listing finds too few.
        assertTrue("bindings found: " + bindings.size(), bindings.size() >= 257);
        assertTrue(failures.size() + " bindings fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
