/*
 * Builds the font list once, when the adapter is constructed. On API 31 and later it comes from
 * SystemFonts, filtered to /system/fonts, sorted, stripped of duplicates, filtered by weight
 * within each file and wrapped as JsonFont. On older versions it comes from the .ttf and .otf file
 * names in /system/fonts, wrapped as SystemFontFile. Each row shows the checked label's text in
 * that font above the font's display name, and the selected row is tinted. The list stays empty
 * until selectedTitle is set, and selection changes use payload binds.
 */
package raldezo.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.fonts.Font;
import android.graphics.fonts.SystemFonts;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import media.FileSuffixFilter;
import media.FontSource;
import media.JsonFont;
import media.SystemFontFile;
import sorting.KeyComparator;
import typeface.FontUtils;
import app.utils.CommonUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import qt.door.R;

public final class FontListAdapter extends RecyclerView.Adapter {

    /**
     * Holds FontSource items. List positions are what row tags and selectedIndex refer to.
     */
    public final ArrayList fonts;

    /**
     * Set as the click listener on every row.
     */
    public final ClockEditorFragment.FontPickerDialogFragment itemClickListener;

    /**
     * A value of -1 means no row is highlighted.
     */
    public int selectedIndex = -1;
    /**
     * The text drawn in every row. While it is null, the adapter reports no rows.
     */
    public CharSequence selectedTitle;

    public FontListAdapter(ClockEditorFragment.FontPickerDialogFragment itemClickListener) {
        ArrayList fonts;
        if (Build.VERSION.SDK_INT >= 31) {
            ArrayList systemFonts = new ArrayList(Collections.emptyList());
            for (Font font : SystemFonts.getAvailableFonts()) {
                File file = font.getFile();
                // Keeps only fonts backed by a file under /system/fonts/ whose file name
                // FontExclusions does not exclude.
                if (file != null && file.getAbsolutePath().startsWith("/system/fonts/") &&
                        !utils.FontExclusions.isExcluded(font.getFile().getName())) {
                    systemFonts.add(font);
                }
            }
            // The loop below removes a font only when it matches the one just before it in file
            // path and style, so it relies on this sort putting such fonts next to each other.
            systemFonts.sort(new KeyComparator(4));
            Iterator iterator = systemFonts.iterator();
            Font lastFont = null;
            while (iterator.hasNext()) {
                Font curr = (Font) iterator.next();
                if (lastFont != null && curr.getFile().getPath().
                        equals(lastFont.getFile().getPath()) &&
                        curr.getStyle().equals(lastFont.getStyle())) {
                    iterator.remove();
                } else {
                    lastFont = curr;
                }
            }
            // Walk backwards over runs of fonts that share one file
            String lastParent = null;
            int groupEnd = 0;
            // Example with paths A, A, B, B, B at indexes 0 to 4: index 4 starts a run, index 1
            // ends it, so the call is filterByWeight(list, 4, 1). At index 0 the run of A closes
            // with filterByWeight(list, 1, -1). A run of one font gives groupEnd - index == 1 and
            // is skipped.
            for (int index = systemFonts.size() - 1; index >= 0; index--) {
                Font curr = (Font) systemFonts.get(index);
                String currentParent = curr.getFile().getPath();
                if (lastParent != null) {
                    if (lastParent.equals(currentParent)) {
                        if (index == 0 && groupEnd >= 1) {
                            JsonFont.filterByWeight(systemFonts, groupEnd, -1);
                        }
                        continue;
                    }
                    if (groupEnd - index > 1) {
                        JsonFont.filterByWeight(systemFonts, groupEnd, index);
                    }
                }
                groupEnd = index;
                lastParent = currentParent;
            }
            // Each remaining system Font is wrapped as a JsonFont, keeping the same order.
            ArrayList jsonFonts = new ArrayList(systemFonts.size());
            Iterator systemFontIterator = systemFonts.iterator();
            while (systemFontIterator.hasNext()) {
                Font systemFont = (Font) systemFontIterator.next();
                jsonFonts.add(new JsonFont(systemFont));
            }
            fonts = jsonFonts;
        } else {
            FilenameFilter fileFilter = new FileSuffixFilter(0,
                    Arrays.asList("ttf", "otf"));
            // File.list returns null when the directory is missing or cannot be read, and that
            // case yields an empty list.
            String[] names = new File("/system/fonts/").list(fileFilter);
            if (names != null) {
                Arrays.sort(names, new KeyComparator(3));
            }

            ArrayList fontFiles;
            if (names != null) {
                fontFiles = new ArrayList(names.length);
                for (String name : names) {
                    fontFiles.add(new SystemFontFile(name));
                }
            } else {
                fontFiles = new ArrayList(Collections.emptyList());
            }
            fonts = fontFiles;
        }
        this.fonts = fonts;

        this.itemClickListener = itemClickListener;
    }

    @Override
    public final int getItemCount() {
        // Returns 0 rows until FontSelectionListener supplies a title.
        return selectedTitle == null ? 0 : fonts.size();

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TwoTextViewHolder viewHolder = (TwoTextViewHolder) holder;
        viewHolder.title.setText(selectedTitle);
        FontSource fontFile = (FontSource) fonts.get(position);
        FontUtils.applyFont(viewHolder.title, fontFile);
        viewHolder.subtitle.setText(fontFile.getDisplayName());
        // The position tag is read back in FontPickerDialogFragment.onClick.
        viewHolder.itemView.setTag(position);

        updateSelection(viewHolder, position == selectedIndex);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        TwoTextViewHolder viewHolder = (TwoTextViewHolder) holder;
        // An empty payload list means a full bind. Any payload, such as the one sent from onClick,
        // rebinds only the highlight.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            updateSelection(viewHolder, position == selectedIndex);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Also used by the font picker to measure one row's height. Title and subtitle sizes are fixed
     * at 22sp and 12sp.
     */
    public final TwoTextViewHolder createViewHolder(ViewGroup parent) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pts, parent, false);
        TwoTextViewHolder viewHolder = new TwoTextViewHolder(itemView);
        viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        viewHolder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        itemView.setOnClickListener(itemClickListener);
        return viewHolder;
    }

    /**
     * Selected rows get a foreground of the primary color at alpha 30 out of 255, and unselected
     * rows have their foreground cleared.
     */
    public static void updateSelection(TwoTextViewHolder holder, boolean selected) {
        holder.itemView.setForeground(selected ? new ColorDrawable(ColorUtils.setAlphaComponent(
                CommonUtils.getThemeColor(holder.itemView.getContext(),
                        R.attr.colorPrimary), 30)) : null);
    }
}
