/*
 * Runs a full-screen editor for the three labels of a clock view (time, date, AM/PM) and saves the
 * result. Tapping a label or the background opens an options dialog, which leads to color, size
 * and font dialogs; each of those edits the live labels and reopens the options dialog when it is
 * dismissed. Edits set the shared dirty flag, and font choices are kept in pendingValues keyed by
 * label view id. saveSettings turns the labels' current state into JSON in clock.json and then
 * closes the page, while a back press with unsaved edits shows a confirmation dialog first.
 */
package raldezo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.AppUtils;
import com.google.android.gms.internal.measurement.MiscUtils;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.gallery.DialogClickListener;
import app.bridge.CallbackAdapter;
import ads.list.BackPressListener;
import ads.list.Publisher;
import io.FileIo;
import media.FontSource;
import storage.ClockSettings;
import typeface.FontUtils;
import app.utils.CommonUtils;
import app.ui.ColorInputWatcher;
import app.ui.ColorPicker;
import app.ui.UiHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import raldezo.app.LockerApp;
import raldezo.base.ext.Clock;

/**
 * Serves as the click listener for every clock label and for the root view, and as the back-press
 * handler that stops the user from leaving with unsaved edits.
 */
public class ClockEditorFragment extends Fragment implements View.OnClickListener, BackPressListener, Publisher {

    /**
     * Set to true by the dialogs whenever they change a label, and reset to false in
     * onViewCreated. onBackPressed uses it to decide whether to prompt, and saveSettings uses it
     * to decide whether to write anything.
     */
    public boolean dirty;
    /**
     * Maps a label view id (Integer) to its FontSource. It is refilled from saved settings in
     * onViewCreated, updated by the font picker, and set to null in onDestroyView.
     */
    public HashMap pendingValues;
    /**
     * When true, onViewCreated skips registering its LayoutClickListener. Nothing in this class
     * assigns it.
     */
    public boolean layoutListened;

    /**
     * Returns early without closing anything when the view is gone. Otherwise it writes only if
     * dirty, but it always reaches closePage, so an unchanged editor simply closes.
     */
    public static void saveSettings(ClockEditorFragment fragment) {
        View view = fragment.getView();
        if (view == null) return;

        if (fragment.dirty) {
            Clock clock = (Clock) view.findViewById(qt.door.R.id.clock);
            HashMap pendingValues = fragment.pendingValues;
            final View root = (View) clock.getParent();
            // Indexes 0, 1 and 2 are taken as the time, date and AM/PM labels, so the clock must
            // reference at least three ids in that order.
            int[] labelIds = clock.getReferencedIds();
            TextView timeLabel = root.findViewById(labelIds[0]);
            TextView dateLabel = root.findViewById(labelIds[1]);
            TextView amLabel = root.findViewById(labelIds[2]);
            // Only the time label's constraint biases are stored, as "h" and "v". The date and
            // AM/PM labels' own layout params are not saved.
            final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) timeLabel.getLayoutParams();

            JSONObject settings;
            try {
                // getTextSize returns pixels, so every stored "s" value is a pixel size.
                // JSONObject.put throws on a NaN or infinite bias, which the catch below absorbs.
                settings = new JSONObject()
                        .put("h", params.horizontalBias)
                        .put("v", params.verticalBias)

                        .put("c0", timeLabel.getCurrentTextColor())
                        .put("s0", timeLabel.getTextSize())
                        .put("dp", clock.getDatePosition())
                        .put("df", clock.getDateFormat())

                        .put("c1", dateLabel.getCurrentTextColor())
                        .put("s1", dateLabel.getTextSize())
                        .put("ap", clock.getAmPosition())
                        .put("24", (clock.use24Hour != null ?
                                clock.use24Hour.booleanValue() :
                                DateFormat.is24HourFormat(clock.getContext())))

                        .put("c2", amLabel.getCurrentTextColor())
                        .put("s2", amLabel.getTextSize())
                ;
                // Each label's font goes under its own key, looked up in pendingValues by that
                // label.
                ClockSettings.writeFont(timeLabel, pendingValues, "tt", settings);
                ClockSettings.writeFont(dateLabel, pendingValues, "t1", settings);
                ClockSettings.writeFont(amLabel, pendingValues, "t2", settings);

                // Encodes the JSON as UTF-8 and writes it to clock.json in the context's files
                // directory.
                FileIo.writeFile(new File(clock.getContext().getFilesDir(), "clock.json"),
                        settings.toString().getBytes(StandardCharsets.UTF_8), false);
            } catch (Exception e) {
                // A failure here is only logged. The page still closes below, so the edits are
                // lost without notice.
                e.printStackTrace();
            }
        }
        MiscUtils.closePage(fragment, fragment);
    }

    /**
     * The id picks which label's toggle starts checked. The call is skipped once state is saved,
     * because showing a DialogFragment after onSaveInstanceState throws IllegalStateException.
     */
    public final void showOptionsDialog(int focusedViewId) {
        if (!isStateSaved()) {
            DialogFragment f = new OptionsDialogFragment();
            CallbackAdapter.setFragmentArguments(f, "id", focusedViewId);
            // Shown in the child manager so that the dialogs can reach this editor through
            // getParentFragment.
            f.show(getChildFragmentManager(), null);
        }
    }

    /**
     * Publisher hook that passes through to MiscUtils to release the shown ad.
     */
    @Override
    public final void flush() {
        MiscUtils.releaseShownAd();
    }

    @Override
    public final void subscribe(androidx.fragment.app.FragmentActivity callback) {
        // Publisher hook that passes through to MiscUtils to preload a native ad for the given
        // activity.
        MiscUtils.preloadNativeAd(callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Full screen is switched on here and switched back off in onDestroyView.
        AppUtils.setFullScreen(this, true);
        return inflater.inflate(qt.door.R.layout.clk,container,false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppUtils.setFullScreen(this, false);
        // Any dialog that reads pendingValues after this point sees null until onViewCreated makes
        // a new map.
        pendingValues = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView image = (ImageView) view.findViewById(qt.door.R.id.image);
        LockerApp.get(image.getContext());
        // Draws an opaque gray backdrop behind the clock.
        image.setImageDrawable(
                new ColorDrawable(0xFF888888));
        Clock clock = view.findViewById(qt.door.R.id.clock);
        // A fresh map is filled with the clock's current fonts, so later lookups by label id find
        // the saved font rather than nothing.
        ClockSettings.readFonts(clock, pendingValues = new HashMap<>());
        // Each referenced label, and the root view as well, opens the options dialog on tap.
        for (int id : clock.getReferencedIds()) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.setOnClickListener(this);

        if (!layoutListened) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LayoutClickListener(this, view));
        }

        // The freshly loaded state counts as unchanged.
        dirty = false;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press, and the confirmation dialog then decides between
        // discarding and saving.
        if (dirty) {
            new ConfirmResetDialogFragment().show(getChildFragmentManager(), null);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while any child dialog is showing, so dialogs never stack from repeated
        // taps.
        if (!getChildFragmentManager().getFragments().isEmpty()) return;

        int id = v.getId();
        // The root view has no id (View.NO_ID is -1), so a tap on the background preselects the
        // time label.
        if (id == -1) id = qt.door.R.id.time;
        showOptionsDialog(id);
    }

    /**
     * Shown by onBackPressed while edits are pending. The negative button goes to
     * BackStackPopListener and the save button to DialogClickListener, and both receive the editor
     * fragment.
     */
    public static class ConfirmResetDialogFragment extends DialogFragment {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // This cast holds because the dialog is shown through the editor's child fragment
            // manager.
            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(qt.door.R.string.dtq);
            builder.setNegativeButton(qt.door.R.string.dtd, new BackStackPopListener(activity, fragment));
            builder.setPositiveButton(qt.door.R.string.save, new DialogClickListener(5, fragment));
            return builder.create();
        }
    }

    /**
     * Entry point of the dialog chain. Its toggle group chooses the label, the color, size and
     * font buttons hand off through OptionClickListener with indexes 0, 1 and 2, and the dropdowns
     * change the date format, date position and AM/PM position.
     */
    public static class OptionsDialogFragment extends BaseClockDialogFragment
            implements AdapterView.OnItemClickListener {

        @Override
        public final ViewGroup createContentView() {
            ViewGroup content = (ViewGroup) getLayoutInflater().inflate(
                    qt.door.R.layout.clks, null);
            MaterialButtonToggleGroup toggleGroup =
                    content.findViewById(qt.door.R.id.group);
            // The listener is added before check() so that the initial check also reaches
            // OptionSelectListener.
            toggleGroup.addOnButtonCheckedListener(new OptionSelectListener(this, content));
            // The toggle buttons carry the same ids as the clock labels, so the label id passed in
            // checks the matching button. The check listeners later find the label in the editor's
            // view by that same id.
            toggleGroup.check(
                    (Integer) getArguments().get("id"));

            content.findViewById(android.R.id.button1).setOnClickListener(
                    new com.anythink.basead.ui.IndexedClickListener(11, this));
            content.findViewById(qt.door.R.id.color).setOnClickListener(
                    new OptionClickListener(this, toggleGroup, 0));
            content.findViewById(qt.door.R.id.size).setOnClickListener(
                    new OptionClickListener(this, toggleGroup, 1));
            content.findViewById(qt.door.R.id.font).setOnClickListener(
                    new OptionClickListener(this, toggleGroup, 2));
            return content;
        }

        /**
         * The adapter's label records which setting the dropdown drives ("df", "dp" or "ap"), and
         * onItemClick routes on it. Each value's index is the number passed to the clock. For
         * example, with 6 values the dropdown is capped at 4 small list rows and scrolls.
         */
        public final void setupSpinner(View content, int spinnerId,
                                  String valuesKey, int selectionIndex,
                                  String...values) {
            TextArrayAdapter adapter = new TextArrayAdapter(content.getContext(),
                    android.R.layout.simple_spinner_dropdown_item, values);
            adapter.label = valuesKey;
            AutoCompleteTextView spinner = content.findViewById(spinnerId);
            spinner.setAdapter(adapter);
            if (values.length > 4) {
                spinner.setDropDownHeight((int) (
                        CommonUtils.getThemeDimension(content.getContext(),
                                android.R.attr.listPreferredItemHeightSmall) * 4));
            }
            // An index of -1 leaves the field empty. setText with false fills the field without
            // filtering the list.
            if (selectionIndex != -1) {
                spinner.setText(values[selectionIndex], false);
            }
            spinner.setOnItemClickListener(this);
            spinner.setOnDismissListener(new DismissListener(0, spinner));
        }

        /**
         * Skipped when state is saved, or when the parent manager already holds more than one
         * fragment (this dialog plus another). The class is instantiated by reflection, so it
         * needs a public no-arg constructor, and a failure is only logged with this dialog left
         * open.
         */
        public final void showFragment(int viewId, Class fragmentClass) {
            if (isStateSaved() ||
                    getParentFragmentManager().getFragments().size() > 1) return;
            try {
                DialogFragment f = (DialogFragment) fragmentClass.newInstance();
                // The new dialog receives the same label id, so it opens on the same label and
                // ChoiceDialogFragment can return to it.
                CallbackAdapter.setFragmentArguments(
                        f, "id", viewId);
                f.show(getParentFragmentManager(), null);
                // This dialog dismisses itself only after the next one has been shown.
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * position is the index in the dropdown's value list. Changing the date format alters the
         * text, so the clock is refreshed, while the two position settings only move labels, so a
         * layout pass is enough.
         */
        @Override
        public void onItemClick(AdapterView parent, View view,
                                int position, long id) {
            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            if (fragment == null) return;
            View root = fragment.getView();
            if (root == null) return;

            Clock clock = root.findViewById(qt.door.R.id.clock);
            TextArrayAdapter adapter = (TextArrayAdapter) parent.getAdapter();
            if ("df".equals(adapter.label)) {
                clock.setDateFormat(position);
                clock.refresh();
            } else if ("dp".equals(adapter.label)) {
                clock.setDatePosition(position);
                clock.requestLayout();
            } else if ("ap".equals(adapter.label)) {
                clock.setAmPosition(position);
                clock.requestLayout();
            }
            // The editor is marked dirty after any item click, even when the label matches none of
            // the three keys.
            fragment.dirty = true;
        }
    }

    /**
     * Base for the color, size and font dialogs. Dismissing one reopens the options dialog on the
     * same label id, which returns the user to the options screen.
     */
    public abstract static class ChoiceDialogFragment extends BaseClockDialogFragment {

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            if (fragment != null) {
                fragment.showOptionsDialog(
                        (Integer) getArguments().get("id"));
            }
        }
    }

    /**
     * Reuses the options layout and appends a color picker that follows whichever label is
     * checked.
     */
    public static class ColorSliderDialogFragment extends ChoiceDialogFragment {

        @Override
        public final ViewGroup createContentView() {
            ViewGroup content = (ViewGroup) getLayoutInflater().inflate(
                    qt.door.R.layout.clks, null);
            // Only children 0 and 1 are kept, and the toggle group must be among them because it
            // is looked up further down.
            content.removeViews(2, content.getChildCount() - 2);
            Context context = content.getContext();
            ColorPicker colorPicker = new ColorPicker(context, null);
            colorPicker.setFocusableInTouchMode(true);
            // Ensures the picker has at least listPreferredItemPaddingStart of bottom padding, and
            // never reduces existing padding.
            int bottomPadding = (int) CommonUtils.getThemeDimension(context,
                    qt.door.R.attr.listPreferredItemPaddingStart);
            if (colorPicker.getPaddingBottom() < bottomPadding) {
                colorPicker.setPaddingRelative(colorPicker.getPaddingStart(),
                        colorPicker.getPaddingTop(), colorPicker.getPaddingEnd(), bottomPadding);
            }
            // The picker's own layout is inflated into it, and its child views are bound by hand
            // before any listener is attached.
            LayoutInflater.from(context).inflate(qt.door.R.layout.cp, colorPicker, true);
            colorPicker.redSeekBar = (SeekBar) colorPicker.findViewById(qt.door.R.id.rSeekBar);
            colorPicker.redEdit = (EditText) colorPicker.findViewById(qt.door.R.id.rEdit);
            colorPicker.greenSeekBar = (SeekBar) colorPicker.findViewById(qt.door.R.id.gSeekBar);
            colorPicker.greenEdit = (EditText) colorPicker.findViewById(qt.door.R.id.gEdit);
            colorPicker.blueSeekBar = (SeekBar) colorPicker.findViewById(qt.door.R.id.bSeekBar);
            colorPicker.blueEdit = (EditText) colorPicker.findViewById(qt.door.R.id.bEdit);
            colorPicker.hexEdit = (EditText) colorPicker.findViewById(qt.door.R.id.hexEdit);
            colorPicker.preview = colorPicker.findViewById(qt.door.R.id.preview);

            // Size the channel and hex fields to fit their widest text
            float margin = CommonUtils.dpToPx(colorPicker.getContext(), 8);
            // A three-digit sample is measured, and each channel field gets that width plus 8dp on
            // each side. For example, with margin 24px and 60px of text the width is 60 + 48 =
            // 108px.
            colorPicker.redEdit.setText("888");
            ViewGroup.LayoutParams redParams = colorPicker.redEdit.getLayoutParams();
            ViewGroup.LayoutParams greenParams = colorPicker.greenEdit.getLayoutParams();
            ViewGroup.LayoutParams blueParams = colorPicker.blueEdit.getLayoutParams();
            float textWidth = UiHelper.measureView(colorPicker.redEdit)[0];
            float padding = 2 * margin;
            int editWidth = (int) (textWidth + padding);
            blueParams.width = editWidth;
            greenParams.width = editWidth;
            redParams.width = editWidth;
            // The sample text is cleared once the measurement is done.
            colorPicker.redEdit.setText("");
            colorPicker.hexEdit.setText("AAAAAA");
            colorPicker.hexEdit.getLayoutParams().width =
                    (int) (UiHelper.measureView(colorPicker.hexEdit)[0] / 6f * 6.5f + padding);
            colorPicker.hexEdit.setPaddingRelative(0, 0, (int) margin, 0);
            colorPicker.hexEdit.setText("");

            // The picker listens to all three seek bars, and each ColorInputWatcher is told which
            // field it watches.
            colorPicker.redSeekBar.setOnSeekBarChangeListener(colorPicker);
            colorPicker.greenSeekBar.setOnSeekBarChangeListener(colorPicker);
            colorPicker.blueSeekBar.setOnSeekBarChangeListener(colorPicker);
            EditText redEdit = colorPicker.redEdit;
            redEdit.addTextChangedListener(new ColorInputWatcher(colorPicker, redEdit));
            EditText greenEdit = colorPicker.greenEdit;
            greenEdit.addTextChangedListener(new ColorInputWatcher(colorPicker, greenEdit));
            EditText blueEdit = colorPicker.blueEdit;
            blueEdit.addTextChangedListener(new ColorInputWatcher(colorPicker, blueEdit));
            EditText hexEdit = colorPicker.hexEdit;
            hexEdit.addTextChangedListener(new ColorInputWatcher(colorPicker, hexEdit));

            // Reads pickerColor from the theme with no AttributeSet and applies it only when it is
            // set. The TypedArray must be recycled afterwards.
            TypedArray a = context.obtainStyledAttributes(null, qt.door.R.styleable.ColorPicker);
            if (a.hasValue(qt.door.R.styleable.ColorPicker_pickerColor)) {
                colorPicker.setColor(a.getInt(qt.door.R.styleable.ColorPicker_pickerColor, 0xFF00FF00));
            }
            a.recycle();
            content.addView(colorPicker);

            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            // Without the editor or its view, the picker is returned unconnected to any label.
            if (fragment == null) return content;

            View root = fragment.getView();
            if (root == null) return content;

            MaterialButtonToggleGroup toggleGroup =
                    content.findViewById(qt.door.R.id.group);
            // The listener is added before check(), so the initial check copies the chosen label's
            // color into the picker.
            toggleGroup.addOnButtonCheckedListener(new ToggleSelectionListener(colorPicker,
                    root, fragment, 0));
            toggleGroup.check((Integer) getArguments().get("id"));
            return content;
        }
    }

    public static class TextInputDialogFragment extends ChoiceDialogFragment {
        /**
         * Set by ToggleSelectionListener to the label whose size is being edited.
         */
        public TextView sizeLabel;

        @Override
        public final ViewGroup createContentView() {
            ViewGroup content = (ViewGroup) getLayoutInflater().inflate(
                    qt.door.R.layout.clks, null);
            // Keeps the first two children of the options layout, as the color dialog does, before
            // the size controls are added.
            content.removeViews(2, content.getChildCount() - 2);

            getLayoutInflater().inflate(qt.door.R.layout.cks, content, true);

            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            if (fragment == null) return content;

            View root = fragment.getView();
            if (root == null) return content;

            EditText sizeEdit = content.findViewById(qt.door.R.id.edit);
            // TextSizeEditorListener handles the size the user types.
            sizeEdit.setOnEditorActionListener(new TextSizeEditorListener(this, fragment));

            MaterialButtonToggleGroup toggleGroup =
                    content.findViewById(qt.door.R.id.group);
            // Registered before check() so that the size field is filled for the preselected label
            // right away.
            toggleGroup.addOnButtonCheckedListener(new ToggleSelectionListener(this, root,
                    sizeEdit, 1));

            toggleGroup.check((Integer) getArguments().get("id"));

            // Both chips step the size through TextSizeStepListener, one with mode 0 and the other
            // with mode 1, and each acts on the same size field.
            content.findViewById(qt.door.R.id.chip).setOnClickListener(
                    new TextSizeStepListener(this, sizeEdit, fragment, 0));

            content.findViewById(qt.door.R.id.chip2).setOnClickListener(
                    new TextSizeStepListener(this, sizeEdit, fragment, 1));

            return content;
        }
    }

    /**
     * Lists the available fonts. Tapping a row applies that font to the checked label, records it
     * in pendingValues and marks the editor dirty.
     */
    public static class FontPickerDialogFragment extends ChoiceDialogFragment
            implements View.OnClickListener {

        /**
         * Set by FontSelectionListener when a toggle is checked. Until then it is null, and row
         * taps are ignored.
         */
        public TextView selectedLabel;

        @Override
        public final ViewGroup createContentView() {
            ViewGroup content = (ViewGroup) getLayoutInflater().inflate(
                    qt.door.R.layout.clks, null);
            content.removeViews(2, content.getChildCount() - 2);

            // The theme wrapper gives the list vertical scrollbars.
            RecyclerView fontList = new RecyclerView(
                    new ContextThemeWrapper(content.getContext(),
                            qt.door.R.style.VerticalScrollbars), null);
            content.addView(fontList);

            fontList.setLayoutManager(new LinearLayoutManager(content.getContext()));
            fontList.setHasFixedSize(true);
            // The adapter reports zero items until a title is set, and that happens in the check
            // below.
            fontList.setAdapter(new FontListAdapter(this));

            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            if (fragment == null) return content;

            View root = fragment.getView();
            if (root == null) return content;

            MaterialButtonToggleGroup toggleGroup =
                    content.findViewById(qt.door.R.id.group);
            toggleGroup.addOnButtonCheckedListener(new FontSelectionListener(this, root,
                    fontList, fragment));
            // Checking fires FontSelectionListener, which sets the title. The height cap below
            // depends on this order, because before the check the item count is 0.
            toggleGroup.check((Integer) getArguments().get("id"));

            // Limit the list to half the screen, in whole rows
            int bodyHeight = root.getHeight();
            FontListAdapter adapter = (FontListAdapter) fontList.getAdapter();
            int itemCount = adapter.getItemCount();
            if (itemCount != 0) {
                // The row height comes from measuring one freshly created row. For example, with a
                // 2000px body and 150px rows, 1000 / 150 gives 6 rows, so more than 6 fonts cap
                // the list at 900px.
                int itemHeight = UiHelper.measureView(adapter.createViewHolder(fontList).itemView)[1];
                int maxItems = (int) (bodyHeight * .5f / itemHeight);
                if (itemCount > maxItems) {
                    ViewGroup.LayoutParams params = fontList.getLayoutParams();
                    params.height = maxItems * itemHeight;
                }
            }
            return content;
        }

        @Override
        public void onClick(View v) {
            if (selectedLabel == null) return;

            // The tag is the adapter position stored by onBindViewHolder, and the row's parent is
            // the RecyclerView itself.
            int position = (Integer) v.getTag();
            RecyclerView list = (RecyclerView) v.getParent();
            FontListAdapter adapter = (FontListAdapter) list.getAdapter();
            FontSource font = ((List<FontSource>) adapter.fonts).get(position);

            FontUtils.applyFont(selectedLabel, font);

            // The old row and the new row are notified with a payload, so only their highlight is
            // rebound and not the whole row. With no previous selection (-1), only the new row is
            // notified.
            int oldPosition = adapter.selectedIndex;
            if (position != oldPosition) {
                adapter.selectedIndex = position;
                if (oldPosition != -1) {
                    adapter.notifyItemRangeChanged(oldPosition, 1, Integer.valueOf(0));
                }
                if (adapter.selectedIndex != -1) {
                    adapter.notifyItemRangeChanged(adapter.selectedIndex,
                            1, Integer.valueOf(0));
                }
            }

            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            // Stored under the label's id, which is the same key FontSelectionListener reads to
            // highlight the current font.
            fragment.pendingValues.put(selectedLabel.getId(), font);
            fragment.dirty = true;
        }
    }

    /**
     * Every dialog in the chain is built here as a DraggableDialog with no dimming behind it, and
     * is placed clear of the clock's visible labels.
     */
    public static abstract class BaseClockDialogFragment extends DialogFragment {

        public abstract ViewGroup createContentView();

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppCompatActivity activity = (AppCompatActivity) requireActivity();
            // The parent must be the editor with its view created, otherwise this lookup throws.
            ConstraintHelper clock = getParentFragment().getView().findViewById(qt.door.R.id.clock);
            ViewGroup content = createContentView();
            DraggableDialog dialog = new DraggableDialog(activity, 0);
            dialog.getWindow().clearFlags(WindowManager.
                    LayoutParams.FLAG_DIM_BEHIND);
            if (clock != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    float densityPixel = CommonUtils.dpToPx(clock.getContext(), 1);
                    View root = (View) clock.getParent();
                    int rootHeight = root.getHeight();
                    int[] labelIds = clock.getReferencedIds();
                    // These extremes are tightened by each visible label, giving the vertical span
                    // the clock's text occupies.
                    float top = Float.MAX_VALUE;
                    float bottom = -Float.MAX_VALUE;
                    for (int labelId : labelIds) {
                        View label = root.findViewById(labelId);
                        if (label.getVisibility() == View.VISIBLE) {
                            float labelTop = label.getTop();
                            if (labelTop < top) {
                                top = labelTop;
                            }

                            float labelBottom = label.getBottom();
                            if (labelBottom > bottom) {
                                bottom = labelBottom;
                            }
                        }
                    }
                    // Put the dialog on the side of the clock with more room
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // Example with a 2000px root and 100dp = 300px: labels spanning 400 to 700
                    // leave 1300px below, so the dialog gets gravity TOP at y = 700, just under
                    // the clock. Labels spanning 1500 to 1800 give gravity BOTTOM at y = 500, just
                    // above the clock. When the larger side is under 100dp, a fixed 25dp top or
                    // 48dp bottom offset is used instead.
                    float spaceBelow = (rootHeight - bottom);
                    if (top > spaceBelow) {
                        if (top > densityPixel * 100) {
                            attributes.y = (int) (rootHeight - top);
                            attributes.gravity = Gravity.BOTTOM;
                        } else {
                            attributes.y = (int) (25 * densityPixel);
                            attributes.gravity = Gravity.TOP;
                        }
                    } else {
                        if (spaceBelow > densityPixel * 100) {
                            attributes.y = (int) bottom;
                            attributes.gravity = Gravity.TOP;
                        } else {
                            attributes.y = (int) (48 * densityPixel);
                            attributes.gravity = Gravity.BOTTOM;
                        }
                    }
                    window.setAttributes(attributes);
                }
            }
            dialog.setView(content);
            return dialog;
        }
    }

}
