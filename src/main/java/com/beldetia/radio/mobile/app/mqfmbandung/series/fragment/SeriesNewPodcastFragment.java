/*
 * Form screen that builds or edits one podcast entry: the user picks a cover image and an audio
 * file, types a title and description, and sets privacy, explicit flag, categories and tags.
 * newInstance injects an existing model and marks edit mode; otherwise onCreate makes a blank
 * model with a clock-based id and wires the image and audio choosers. onCreateView binds the views
 * and listeners, then bindEditData prefills them from an edited model. Every input change calls
 * tintSaveMenu, which colors the save item from isReadyToSave. done copies the form into the model
 * and hands it to the target fragment's CreateSeriesFragmentListener before leaving the screen.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.category.adapter.CategoryViewAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.category.fragment.CategorySelectDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.AudioChooser;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.AudioHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ImageChooser;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.TextWatcherHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.series.CreateSeriesFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.series.model.PodcastCreateModel;
import com.beldetia.radio.mobile.app.mqfmbandung.view.tagView.TagView;

import java.io.File;
import java.util.Date;

/**
 * Receives chosen categories from CategorySelectDialog through onCategorySelected.
 */
public class SeriesNewPodcastFragment extends BaseFragment implements CategorySelectDialog.CategorySelected {

    private EditText etTitle, etDescription;
    private RadioButton radioPrivate, radioPublic;
    private TextView tvFile;
    private TextView btnAddPodcast;

    MenuItem saveMenu;

    private ImageView imgCover;
    private CheckBox checkExplicit;
    private TextView tvDuration;

    private ImageChooser imageChooser;
    /**
     * Cover chosen through the image chooser or taken from an edited model; save stays blocked
     * while it is null.
     */
    private File fileImageCover;

    private AudioChooser audioChooser;
    /**
     * Audio chosen through the audio chooser or taken from an edited model; save stays blocked
     * while it is null.
     */
    private File audioFile;

    private CategorySelectDialog categorySelectDialog;
    private CategoryViewAdapter categoryViewAdapter;

    private TagView tagView;

    CreateSeriesFragmentListener createSeriesFragmentListener;
    PodcastCreateModel podcastCreateModel;
    /**
     * Index handed back with onItemEdited so the listener knows which entry changed.
     */
    private int position = 0;
    /**
     * Only newInstance sets this; a fragment built with the plain constructor reports onItemAdd
     * instead.
     */
    private boolean isEdit = false;

    /**
     * Sets the target fragment with request code 0, which onCreate requires, and always turns on
     * edit mode.
     */
    public static SeriesNewPodcastFragment newInstance(PodcastCreateModel podcastCreateModel, int position, BaseFragment targetFragment) {
        SeriesNewPodcastFragment fragment = new SeriesNewPodcastFragment();
        fragment.setTargetFragment(targetFragment, 0);
        fragment.podcastCreateModel = podcastCreateModel;
        fragment.position = position;
        fragment.isEdit = true;
        return fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return "Add Podcast";
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    @Override
    public void deleteSelected(int position) {
    }

    @Override
    public void onCategorySelected(TtxModel ttxModel) {
        // Appends the picked category to the horizontal list; done reads the whole list back with
        // getAll.
        categoryViewAdapter.add(ttxModel);
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryViewAdapter = new CategoryViewAdapter();

        // Any caller must set a target fragment that implements the listener, or creation fails
        // here.
        if (!(getTargetFragment() instanceof CreateSeriesFragmentListener)) {
            throw new ClassCastException("Target Fragment must implement CreateSeriesFragmentListener.");

        }

        createSeriesFragmentListener = (CreateSeriesFragmentListener) getTargetFragment();

        // A new entry gets its id from the millisecond clock value written as decimal text.
        if (podcastCreateModel == null) {
            podcastCreateModel = new PodcastCreateModel();
            podcastCreateModel.setId(String.valueOf(new Date().getTime()));
        }

        setHasOptionsMenu(true);

        imageChooser = new ImageChooser(this);
        // The callback stores the file, reads its length in seconds through AudioHelper, and shows
        // the file name and formatted duration. It touches views made in onCreateView, which is
        // fine because the chooser is only launched from a button in that view.
        audioChooser = new AudioChooser(getActivity(), file -> {
            audioFile = file;
            podcastCreateModel.setDuration(AudioHelper.getDurationFromPath(file.getPath()));

            // The add button becomes a change button once a file is set, matching bindEditData.
            btnAddPodcast.setText(getString(R.string.fragment_upload_change_song));
            tvFile.setText(audioFile.getName());
            tvFile.setVisibility(View.VISIBLE);
            tvFile.setSelected(true);

            tvDuration.setText(String.format("Duration %s", Strings.secondToTimeFormat(podcastCreateModel.getDuration())));
            tvDuration.setVisibility(View.VISIBLE);

            // Picking audio can be the last missing requirement, so the save tint is refreshed.
            tintSaveMenu();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload, container, false);

        imgCover = view.findViewById(R.id.img_cover_art);
        tvFile = view.findViewById(R.id.tv_title);
        btnAddPodcast = view.findViewById(R.id.btn_add_content);
        etTitle = view.findViewById(R.id.etTitle);
        etDescription = view.findViewById(R.id.etDescription);
        radioPrivate = view.findViewById(R.id.radio_private);
        radioPublic = view.findViewById(R.id.radio_public);
        tvDuration = view.findViewById(R.id.tvDuration);
        View btnExplicit = view.findViewById(R.id.btnExplicit);
        checkExplicit = view.findViewById(R.id.checkExplicit);
        View btnAddCategory = view.findViewById(R.id.btnAddCategory);

        RecyclerView rvCategory = view.findViewById(R.id.rvCategory);
        rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvCategory.setAdapter(categoryViewAdapter);

        tagView = view.findViewById(R.id.tagView);
        RecyclerView rvTagSearch = view.findViewById(R.id.rvTagSearch);
        // Gives the tag view the list it uses for tag search results.
        tagView.setRecyclerView(getContext(), rvTagSearch);

        radioPublic.setOnClickListener(view1 -> {
            setupRadio(false);
        });

        radioPrivate.setOnClickListener(view1 -> {
            setupRadio(true);
        });

        // Public is the default; bindEditData may switch it to private for an edited entry.
        setupRadio(false);

        imgCover.setOnClickListener(view1 -> imageChooser.launchImageChooser(getContext()));

        btnAddPodcast.setOnClickListener(view1 -> audioChooser.launchAudioChooser());

        etTitle.addTextChangedListener(new TextWatcherHelper() {
            @Override
            public void afterTextChanged(Editable editable) {
                podcastCreateModel.setTitle(editable.toString());
                tintSaveMenu();
            }
        });

        etDescription.addTextChangedListener(new TextWatcherHelper() {
            @Override
            public void afterTextChanged(Editable editable) {
                podcastCreateModel.setDescription(editable.toString());
                tintSaveMenu();
            }
        });

        // The whole row acts as the checkbox, so the listener below fires either way.
        btnExplicit.setOnClickListener(view1 -> checkExplicit.performClick());
        // The explicit flag goes straight into the model; done does not read the checkbox again.
        checkExplicit.setOnCheckedChangeListener((compoundButton, b) -> podcastCreateModel.setExplicit(b));

        // Prefill runs after the listeners are attached, so setText and setChecked also push their
        // values into the model through the watchers.
        bindEditData();

        btnAddCategory.setOnClickListener(view1 -> {
            // The dialog is built once and reused; if the fragment is detached there is no
            // manager, and nothing is shown.
            if (categorySelectDialog == null) categorySelectDialog = new CategorySelectDialog().setListener(this);
            if (getFragmentManager() == null) return;

            categorySelectDialog.show(getFragmentManager(), "Category");
        });

        return view;
    }

    /**
     * A model without an audio file is treated as new, so nothing is prefilled.
     */
    private void bindEditData() {
        if (podcastCreateModel.getAudioFile() == null) {
            return;
        }

        // imageUrl holds the local cover path that done stored, so the earlier pick shows again.
        Glide.with(imgCover)
                .load(podcastCreateModel.getImageUrl())
                .into(imgCover);

        etTitle.setText(podcastCreateModel.getTitle());
        etDescription.setText(podcastCreateModel.getDescription());
        setupRadio(podcastCreateModel.isPrivate());
        fileImageCover = podcastCreateModel.getCoverFile();

        audioFile = podcastCreateModel.getAudioFile();
        tvFile.setText(audioFile.getName());
        tvFile.setVisibility(View.VISIBLE);
        tvFile.setSelected(true);
        tvDuration.setText(String.format("Duration %s", Strings.secondToTimeFormat(podcastCreateModel.getDuration())));
        tvDuration.setVisibility(View.VISIBLE);

        btnAddPodcast.setText(getString(R.string.fragment_upload_change_song));
        checkExplicit.setChecked(podcastCreateModel.isExplicit());
        categoryViewAdapter.add(podcastCreateModel.getCategories());
        tagView.setCurrentTag(podcastCreateModel.getTags());
        tintSaveMenu();
    }

    /**
     * The two radio buttons are made exclusive by hand: the chosen one gets colorPrimary as its
     * button tint and the other gets R.color.abu, while both labels use colorText1. It does
     * nothing once the fragment has no context.
     */
    private void setupRadio(boolean changePrivate) {
        if (getContext() == null) return;

        int black = ThemeHelper.getColorAttr(getContext(), R.attr.colorText1);
        int gray = ThemeHelper.getColorAttr(getContext(), R.attr.colorText3);

        if (changePrivate) {
            radioPublic.setChecked(false);
            radioPrivate.setChecked(true);

            radioPublic.setTextColor(black);
            radioPrivate.setTextColor(black);

            radioPublic.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.abu));
            radioPrivate.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
        } else {
            radioPublic.setChecked(true);
            radioPrivate.setChecked(false);

            radioPublic.setTextColor(black);
            radioPrivate.setTextColor(black);

            radioPublic.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
            radioPrivate.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.abu));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getContext() == null) return;

        // The save item is kept so tintSaveMenu can recolor it later.
        inflater.inflate(R.menu.menu_save, menu);
        saveMenu = menu.findItem(R.id.action_save);

        // Tinted at once, so an edited entry that is already complete shows as ready.
        tintSaveMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            done();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wraps the whole title in a color span, colorPrimary when ready and colorText3 otherwise. The
     * null checks cover watcher calls made before the menu exists. The color is only a hint: the
     * item stays clickable, and done checks again.
     */
    private void tintSaveMenu() {
        if (getContext() != null && saveMenu != null) {
            SpannableString s = SpannableString.valueOf(saveMenu.getTitle());
            int color = ThemeHelper.getColorAttr(getContext(), isReadyToSave() ? R.attr.colorPrimary : R.attr.colorText3);
            s.setSpan(new ForegroundColorSpan(color), 0, s.length(), 0);
            saveMenu.setTitle(s);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permission request made by the image chooser
        if (requestCode == 8) {
            imageChooser.requestPermissionsResult(grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the image chooser, which decides whether it is an image pick. On
        // success the cover is stored, previewed and the save tint refreshed.
        imageChooser.handleActivityResult(requestCode, resultCode, data, getActivity(), (imageFile, source) -> {
            fileImageCover = imageFile;

            Glide.with(imgCover)
                    .load(imageFile.getPath())
                    .into(imgCover);

            tintSaveMenu();
        });
    }

    /**
     * Ready means a cover and an audio file exist and both title and description have at least
     * five characters; for example "Hello" passes and "Hi" does not.
     */
    private boolean isReadyToSave() {
        return !(fileImageCover == null
                || etTitle.getText().toString().isEmpty() || etTitle.getText().toString().length() < 5
                || etDescription.getText().toString().isEmpty() || etDescription.getText().toString().length() < 5
                || audioFile == null);
    }

    /**
     * Quietly does nothing when detached or not ready, so a gray save tap has no effect.
     */
    private void done() {
        if (getContext() == null) return;

        if (!isReadyToSave()) {
            return;
        }

        // The text fields are read again here, even though the watchers already copied them.
        podcastCreateModel.setTitle(etTitle.getText().toString());
        podcastCreateModel.setDescription(etDescription.getText().toString());
        // The owner is the username of the signed-in account at save time.
        podcastCreateModel.setOwner(AuthenticationUtils.getCurrentAccount().getUsername());
        podcastCreateModel.setPrivate(radioPrivate.isChecked());
        // The local cover path doubles as the image URL, so bindEditData can preview it later.
        podcastCreateModel.setImageUrl(fileImageCover.getPath());
        podcastCreateModel.setCoverFile(fileImageCover);
        podcastCreateModel.setAudioFile(audioFile);
        podcastCreateModel.setCategories(categoryViewAdapter.getAll());
        podcastCreateModel.setTags(tagView.getCurrentTags());

        // Edit mode replaces the entry at the given position; otherwise the model is added as a
        // new item.
        if (isEdit) {
            createSeriesFragmentListener.onItemEdited(podcastCreateModel, position);
        } else {
            createSeriesFragmentListener.onItemAdd(podcastCreateModel);
        }

        // The keyboard is hidden before the back press that leaves the screen.
        getBaseActivity().hideKeyBoard();
        getBaseActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard on every exit, including the back button.
        getBaseActivity().hideKeyBoard();
        super.onDestroy();
    }
}
