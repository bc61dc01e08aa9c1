// Stand-in for obsez's ChooserDialog: a dialog that walks the folders and hands back the file the user picks.
package com.obsez.android.lib.filechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ChooserDialog {
    private final Activity activity;
    private File startFile;
    private boolean dirOnly;
    private boolean allowHidden;
    private String[] extensions = new String[0];
    private Result result;
    private AlertDialog dialog;
    private File current;
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    public ChooserDialog(Activity activity) {
        this.activity = activity;
    }

    public ChooserDialog withStartFile(String startFile) {
        this.startFile = startFile == null ? null : new File(startFile);
        return this;
    }

    public ChooserDialog withFilter(boolean dirOnly, String... extensions) {
        return withFilter(dirOnly, false, extensions);
    }

    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden, String... extensions) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        this.extensions = extensions;
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog build() {
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file.isDirectory()) {
                list(file);
            } else {
                dialog.dismiss();
                if (result != null) result.onChoosePath(file.getAbsolutePath(), file);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(listView)
                .setNegativeButton(android.R.string.cancel, null);
        if (dirOnly) {
            builder.setPositiveButton(android.R.string.ok, (d, which) -> {
                if (result != null) result.onChoosePath(current.getAbsolutePath(), current);
            });
        }
        dialog = builder.create();
        File start = startFile != null ? startFile : Environment.getExternalStorageDirectory();
        list(start.isDirectory() ? start : start.getParentFile());
        return this;
    }

    public ChooserDialog show() {
        if (dialog == null) build();
        dialog.show();
        return this;
    }

    // Folders first, then the files the filter lets through; ".." leads up.
    private void list(File folder) {
        current = folder;
        entries.clear();
        adapter.clear();
        if (folder.getParentFile() != null) {
            entries.add(folder.getParentFile());
            adapter.add("..");
        }
        File[] files = folder.listFiles();
        List<File> children = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(children, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                : a.getName().compareToIgnoreCase(b.getName()));
        for (File file : children) {
            if (!allowHidden && file.getName().startsWith(".")) continue;
            if (!file.isDirectory() && (dirOnly || !matches(file))) continue;
            entries.add(file);
            adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        dialog.setTitle(folder.getAbsolutePath());
    }

    private boolean matches(File file) {
        if (extensions.length == 0) return true;
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith("." + extension.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }
}
